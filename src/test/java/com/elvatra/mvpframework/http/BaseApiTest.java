/*
 * Tests BaseApi's request setup and response handling against a MockWebServer. setUp logs in a
 * TestUser with token tok-7. request() builds TestApi against the server and subscribes an
 * Observer that records onNext, onError and onComplete in the atomic fields. It then pumps the
 * paused main looper until a value or an error arrives. The tests cover the authorization and
 * source headers, unwrapping of the envelope, logout on a 401 code in the body, business and
 * transport errors reaching onError, and onComplete firing once, only after success.
 */
package com.elvatra.mvpframework.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.elvatra.mvpframework.TestLoginActivity;
import com.elvatra.mvpframework.TestUser;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.XApplication;
import com.elvatra.mvpframework.model.CommonEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.http.GET;
import testsupport.Backend;

/** Requests through BaseApi: the session header, the envelope, 401 and transport errors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BaseApiTest {

    interface TestApi {
        @GET("app/user/info")
        Observable<CommonEntity<Map<String, Object>>> info();
    }

    private MockWebServer server;
    /**
     * These hold the last onNext value, the last error and the count of onComplete calls, across
     * every request() made in one test.
     */
    private final AtomicReference<Object> next = new AtomicReference<>();
    private final AtomicReference<Throwable> error = new AtomicReference<>();
    private final AtomicInteger completed = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        X.init(RuntimeEnvironment.getApplication(), TestLoginActivity.class);
        X.user().setUserInfoClass(TestUser.class);
        X.isLoginError = false;
        X.user().setUserInfo(new TestUser("7", "tok-7"));
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void request() {
        // The API is rebuilt on each call from the server's current URL, so a call after
        // server.shutdown() targets a closed port and fails.
        TestApi api = BaseApi.createApi(TestApi.class, server.url("/").toString());
        BaseApi.request(api.info(), new Observer<CommonEntity<Map<String, Object>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<Map<String, Object>> entity) {
                next.set(entity);
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
            }

            @Override
            public void onComplete() {
                completed.incrementAndGet();
            }
        });
        // With the looper paused, callbacks posted to the main thread run only when idle() is
        // called. The loop pumps every 25 ms for up to 200 rounds (about 5 s) until a value or
        // error appears; the final idle() flushes anything posted after it, such as onComplete.
        for (int i = 0; i < 200 && next.get() == null && error.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requestCarriesSessionAndUnwrapsEnvelope() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"nickName\":\"Ann\"}}"));
        request();

        RecordedRequest recorded = server.takeRequest();
        // The token goes into the authorization header as is, with no scheme prefix.
        assertEquals("tok-7", recorded.getHeader("authorization"));
        assertEquals("android", recorded.getHeader("source"));
        CommonEntity<?> entity = (CommonEntity<?>) next.get();
        assertNotNull(entity);
        assertTrue(entity.isSuccess());
        assertEquals("Ann", ((Map<?, ?>) entity.getData()).get("nickName"));
    }

    @Test
    public void unauthorizedLogsOut() {
        // A 401 in the body code, with HTTP status 200, is enough to log out, and onNext is never
        // called.
        server.enqueue(new MockResponse().setBody("{\"code\":401,\"msg\":\"login\"}"));
        request();

        assertFalse(X.user().isLogin());
        assertEquals(null, next.get());
    }

    @Test
    public void businessErrorAndTransportErrorReachOnError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":202,\"msg\":\"too late\",\"data\":null}"));
        request();
        // A non-200 body code such as 202 arrives as an HttpException that carries the code, with
        // msg as its message.
        assertEquals(202, ((HttpException) error.get()).getCode());
        assertEquals("too late", error.get().getMessage());

        // Clearing error lets the transport failure be told apart from the business error before
        // it.
        error.set(null);
        server.shutdown();
        request();
        assertNotNull(error.get());
    }

    @Test
    public void completeComesOnceAfterTheDataAndNotAfterAnError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{}}"));
        request();
        assertTrue(Backend.await(() -> completed.get() == 1));

        // next is cleared so that request() waits for the new error instead of returning on the
        // old value. completed must stay at 1.
        next.set(null);
        server.shutdown();
        request();
        assertNotNull(error.get());
        assertEquals(1, completed.get());
    }
}
