/*
 * Sends the login screen's network requests through BaseApi and reports results back through
 * NewLoginMainView. getUser and getPrivate fetch agreement texts. threeLogin and oneLogin send a
 * device-bound newLogin request of kind 3 or 2; on success they save the user info to SpUtils and
 * chain into toLoginTencent, which calls getUserSig, stores its data through setTXRtc and then
 * opens the main screen. Server error codes 412 and 413 become the bindPhone and setPwd callbacks.
 */
package com.garnevio.login.ui.login.newlogin;

import android.util.Log;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.elvatra.mvpframework.http.HttpException;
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

public class NewLoginMainPresenter extends BasePresenter<NewLoginMainView> {


    /**
     * Requests announcement (4, 1) and hands its data string to setGetUserSuccess; failures reach
     * empty handlers, so nothing opens and no message appears.
     */
    public void getUser() {

        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(4, 1), new HttpObserver<CommonEntity<String>>() {

            @Override
            public void onNext(CommonEntity<String> entity) {
                getView().setGetUserSuccess(entity.getData());

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {


            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        });

    }

    /**
     * Same flow as getUser with announcement (5, 1), delivered to setGetPrivateSuccess.
     */
    public void getPrivate() {
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(5, 1), new HttpObserver<CommonEntity<String>>() {

            @Override
            public void onNext(CommonEntity<String> entity) {

                getView().setGetPrivateSuccess(entity.getData());

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        });

    }

    /**
     * Second login step shared by threeLogin and oneLogin: the returned string is set on the
     * current user info with setTXRtc before toMain, so the main screen starts with it set.
     * onErrorCode shows a failure toast; onError only logs the message.
     */
    public void toLoginTencent(UserInfoEntity data) {
        BaseApi.request(BaseApi.createApi(LoginApi.class).getUserSig(), new HttpObserver<CommonEntity<String>>() {

            @Override
            public void onNext(CommonEntity<String> entity) {

                GarneVioManager.user().getUserInfo().setTXRtc(entity.getData());
                LoginToMainUtils.toMain();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("-----,,>", String.valueOf(e.getMessage()));
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onErrorCode(Throwable e) {
                ToastUtils.show("登录失败");
            }
        });

    }

    public void threeLogin(String type, String openid, String unionId) {

        // Login kind 3 carries the platform type, openid and unionId with the other string fields
        // empty; a loading dialog from LoadingUtil goes to BaseApi.request as the last argument.
        BaseApi.request(BaseApi.createApi(LoginApi.class).newLogin("android", DeviceIdUtil.getDeviceId(GarneVioManager.app()), 3, "", "", "", "", type, openid, unionId, ""),


                new HttpObserver<CommonEntity<UserInfoEntity>>() {

                    @Override
                    public void onErrorCode(Throwable e) {
                        // Casts the error to HttpException; code 412 routes to bindPhone, and only
                        // while a view is attached.
                        HttpException exception = (HttpException) e;
                        if (exception.getCode() == 412 && getView() != null) {
                            getView().bindPhone();
                        }

                    }

                    @Override
                    public void onNext(CommonEntity<UserInfoEntity> entity) {
                        UserInfoEntity data = entity.getData();
                        // User info is saved before the second step, so it stays stored even if
                        // toLoginTencent fails.
                        SpUtils.save("userInfo", data);
                        toLoginTencent(data);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                }, LoadingUtil.showLoadDialog(getContext()));
    }


    /**
     * Same request shape as threeLogin but kind 2, carrying the one-key accessToken and an app id
     * string instead of platform data; code 413 calls setPwd with the exception message.
     */
    public void oneLogin(String accessToken) {
        BaseApi.request(BaseApi.createApi(LoginApi.class).newLogin("android", DeviceIdUtil.getDeviceId(GarneVioManager.app()), 2, "", "", accessToken, "YOUR_APP_ID", "", "", "", ""),


                new HttpObserver<CommonEntity<UserInfoEntity>>() {

                    @Override
                    public void onErrorCode(Throwable e) {
                        HttpException exception = (HttpException) e;
                        if (exception.getCode() == 413) {
                            getView().setPwd(exception.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CommonEntity<UserInfoEntity> entity) {
                        UserInfoEntity data = entity.getData();
                        SpUtils.save("userInfo", data);
                        toLoginTencent(data);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                }, LoadingUtil.showLoadDialog(getContext()));
    }
}
