/*
 * Runs the set-password flow as a chain of three BaseApi requests, each started only from the
 * previous one's onNext: register with the phone, the new password and the token, then newLogin
 * with the same phone and password, then getUserSig. The login result is saved under the
 * "userInfo" key, the getUserSig string is stored on the shared user info, and the app moves to
 * the main screen. The register and login error callbacks are empty, so a failure at those steps
 * leaves the password screen unchanged. Only the last step reacts to failure.
 */
package com.garnevio.login.ui.setpwdonelogin;

import android.util.Log;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.UserInfoEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.SpUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.login.LoginApi;
import com.garnevio.login.utils.DeviceIdUtil;
import com.garnevio.login.utils.LoginToMainUtils;

import io.reactivex.disposables.Disposable;

public class SetPwdOneLoginPresenter extends BasePresenter<SetPwdOneLoginView> {
    public void setPwd(String phone, String newPwd, String token) {
        // This first request passes no loading dialog; the login request that follows shows one.
        BaseApi.request(BaseApi.createApi(LoginApi.class).register(phone,newPwd, "1", "",  "1", token, "mRGzAIj8"), new HttpObserver<CommonEntity<UserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserInfoEntity> entity) {
                // The registration response body is not read; success alone triggers the login
                // with the same phone and password.
                Login(phone,newPwd);
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void Login(String phone, String password) {
        // The device id comes from DeviceIdUtil for the presenter's context; the trailing empty
        // strings are passed as given.
        BaseApi.request(BaseApi.createApi(LoginApi.class).newLogin("android", DeviceIdUtil.getDeviceId(getContext()), 1, phone, password, "", "", "", "", "", ""), new HttpObserver<CommonEntity<UserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserInfoEntity> entity) {
                UserInfoEntity userInfoEntity = entity.getData();
                // The user info is persisted before the next request starts, so it stays stored
                // even if the getUserSig step fails.
                SpUtils.save("userInfo", userInfoEntity);
                toLoginTencent(userInfoEntity);
            }

            @Override
            public void onErrorCode(Throwable e) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    public void toLoginTencent(UserInfoEntity userInfoEntity) {
        BaseApi.request(BaseApi.createApi(LoginApi.class).getUserSig(), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // The returned string is set on the user info held by GarneVioManager, and toMain
                // runs only after that.
                GarneVioManager.user().getUserInfo().setTXRtc(entity.getData());
                LoginToMainUtils.toMain();
            }

            @Override
            public void onErrorCode(Throwable e) {
                // A server error code shows a toast. Other failures are only logged, and
                // String.valueOf turns a null message into "null".
                ToastUtils.show("登录失败");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("-----,,>", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
