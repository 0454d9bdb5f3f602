/*
 * Runs the registration chain for OneKeyRegisterEndActivity: register, then log in with the same
 * phone and password, then fetch a user signature before closing the registration screens. Each
 * step starts only from the previous request's onNext, so a failure at any step stops the chain
 * there. It also fetches the agreement and privacy texts and hands them back to the view.
 */
package com.garnevio.login.ui.onKeyLogin;

import android.app.Activity;
import android.util.Log;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.app.ActivityManager;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.UserInfoEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.SpUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.login.LoginApi;
import com.garnevio.login.ui.register.RegisterActivity;
import com.garnevio.login.utils.DeviceIdUtil;

import io.reactivex.disposables.Disposable;

public class OneKeyRegisterEndPresenter extends BasePresenter<OneKeyRegisterEndView> {

    /**
     * The arguments reach LoginApi.register in a different order than they arrive: phone,
     * password, then t_type, followed by fixed values and finally the token.
     */
    public void register(String mPhone, String t_type, String npassword, String token) {
        BaseApi.request(BaseApi.createApi(LoginApi.class).register(mPhone, npassword,t_type,"", "1", token,"mRGzAIj8")
                , new HttpObserver<CommonEntity<UserInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<UserInfoEntity> data) {
                        ToastUtils.show("注册成功");
                        // Logs in with the credentials just registered, so the user ends up signed
                        // in without typing them again.
                        Login(mPhone,npassword);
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
            // Unlike the other requests here, this one passes a loading dialog from LoadingUtil.
            // DeviceIdUtil supplies the device id sent with the login.
            BaseApi.request(BaseApi.createApi(LoginApi.class).login(phone, password, "android", DeviceIdUtil.getDeviceId(getContext()))
                    , new HttpObserver<CommonEntity<UserInfoEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<UserInfoEntity> data) {
                            UserInfoEntity userInfoEntity = data.getData();
                            // The profile is saved under "userInfo" before the signature request,
                            // so it is stored even if that last step fails.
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

    public void getagreement() {
        // Both text requests call getAnnouncement with 5 as the first argument; only the second
        // differs, 2 here and 1 in getPrivate.
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(5,2), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> data) {
                // Hands the text to the view, which opens it in WebActivity.
                getView().getUserAgreementSuccess(data.getData());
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

    public void getPrivate() {
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(5,1), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> data) {
                getView().getPrivatePolicySuccess(data.getData());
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


    /**
     * This is the last step of the chain. The fetched signature is stored through setTXRtc on the
     * user info held by GarneVioManager.user().
     */
    public void toLoginTencent(UserInfoEntity userInfoEntity){
        BaseApi.request(BaseApi.createApi(LoginApi.class).getUserSig(), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> data) {
                GarneVioManager.user().getUserInfo().setTXRtc(data.getData());
                ((Activity)(getContext())).finish();
                ActivityManager.getInstance().finishActivity(RegisterActivity.class);
            }

            @Override
            public void onErrorCode(Throwable e) {
                // Only this step shows a toast when the server returns an error code.
                ToastUtils.show("登录失败");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("-----,,>",String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
