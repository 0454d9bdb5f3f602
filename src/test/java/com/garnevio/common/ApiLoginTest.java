package com.garnevio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvatra.mvpframework.TestLoginActivity;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.XApplication;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.entity.AddressEntity;
import com.garnevio.entity.UserInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import server.BackendServer;
import server.Store;

/** Logging in with a seeded user through the app's Api and BaseApi, then a shop address added and listed in that session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ApiLoginTest {
    private BackendServer backend;
    private Api api;

    @Before
    public void setUp() throws Exception {
        X.init(RuntimeEnvironment.getApplication(), TestLoginActivity.class);
        X.user().setUserInfoClass(UserInfoEntity.class);
        X.isLoginError = false;
        X.user().setUserInfo(new UserInfoEntity());
        backend = new BackendServer(Store.seeded()).start(0);
        api = BaseApi.createApi(Api.class, backend.url());
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private static <T> Object call(Observable<T> request) {
        AtomicReference<Object> result = new AtomicReference<>();
        BaseApi.request(request, new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T value) {
                result.set(value);
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }

            @Override
            public void onComplete() {
            }
        });
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return result.get();
    }

    @Test
    public void loginThenAddressAddedAndListedInTheSession() {
        // as LoginPresenter.login: the password field second, the session kept by X.user()
        Object wrong = call(api.login("13800000001", "wrong", "android", "and-test"));
        assertEquals(202, ((HttpException) wrong).getCode());
        @SuppressWarnings("unchecked")
        CommonEntity<UserInfoEntity> login = (CommonEntity<UserInfoEntity>) call(api.login("13800000001", "123456", "android", "and-test"));
        X.user().setUserInfo(login.getData());
        assertEquals("1", X.user().getUserInfo().getUid());
        assertNotNull(X.user().getUserInfo().getToken());

        String uid = X.user().getUserInfo().getUid();
        assertTrue(call(api.saveAdd("Road 1", "Area", "Ann", "", "1", "555", uid)) instanceof CommonEntity);
        @SuppressWarnings("unchecked")
        CommonEntity<List<AddressEntity>> list = (CommonEntity<List<AddressEntity>>) call(api.getAddress(uid));
        assertEquals(1, list.getData().size());
        assertEquals("Ann", list.getData().get(0).getConsignee());
        assertEquals("Road 1", list.getData().get(0).getAddress());

        // a session the server doesn't know: 401, and the app logs out
        UserInfoEntity stale = new UserInfoEntity();
        stale.setUid(uid);
        stale.setToken("stale");
        X.user().setUserInfo(stale);
        assertNull(call(api.getAddress(uid)));
        assertTrue(!X.user().isLogin());
    }
}
