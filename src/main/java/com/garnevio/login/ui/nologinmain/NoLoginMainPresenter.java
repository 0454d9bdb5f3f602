/*
 * Sends the signed-out screen's network requests and reports results to NoLoginMainView. Two calls
 * fetch the agreement texts, and two login calls send newLogin with either third-party ids or a
 * one-key token. A successful login stores the user info under "userInfo" and then runs
 * toLoginTencent, which fetches a user sig, saves it on the current user and moves to the main
 * screen. Error code 412 from third-party login and 413 from one-key login become view calls that
 * open the bind-phone or set-password pages.
 */
package com.garnevio.login.ui.nologinmain;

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

public class NoLoginMainPresenter extends BasePresenter<NoLoginMainView> {

    /**
     * Fetches the user agreement text; it differs from getPrivate only in the first
     * getAnnouncement argument (4 here, 5 there) and the view method called. Failures are not
     * reported, so the view stays as it was.
     */
    public void getUser(){
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(4,1), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> data) {
                getView().setGetUserSuccess(data.getData());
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

    public void getPrivate(){
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(5,1), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> data) {
                getView().setGetPrivateSuccess(data.getData());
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
     * 获取腾讯云的用户Sig
     */
    public void toLoginTencent(UserInfoEntity data) {
        BaseApi.request(BaseApi.createApi(LoginApi.class).getUserSig(), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onNext(CommonEntity<String> data) {

                // Stores the sig on the current user info, then leaves for the main screen; error
                // codes toast a failure, and other errors are only logged.
                GarneVioManager.user().getUserInfo().setTXRtc(data.getData());
                LoginToMainUtils.toMain();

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

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 三方登录
     */
    public void threeLogin(String loginType,String openid,String unionid) {
        // Third-party login: the third newLogin argument is 3 (2 in oneLogin), loginType, openid
        // and unionid fill the later slots, and the rest are blank. A loading dialog made from the
        // presenter's context is passed along with the request.
        BaseApi.request(BaseApi.createApi(LoginApi.class).newLogin("android", DeviceIdUtil.getDeviceId(GarneVioManager.app()),3,"","","","",loginType,openid,unionid,"")
                , new HttpObserver<CommonEntity<UserInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onErrorCode(Throwable e) {
                        // Every error code here is cast to HttpException; only 412, with a view
                        // still attached, leads to bindPhone.
                        HttpException httpException = (HttpException) e;

                        if (httpException.getCode()==412&&getView()!=null){
                            getView().bindPhone();
                        }

                    }

                    @Override
                    public void onNext(CommonEntity<UserInfoEntity> data) {

                            UserInfoEntity entity = data.getData();
                            // The user info is stored before the sig request, so it stays saved
                            // even if that request fails.
                            SpUtils.save("userInfo", entity);
                            toLoginTencent(entity);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }


    /**
     * 一键登录
     */
    public void oneLogin(String token) {
        // One-key login sends the token and an app id in place of the third-party ids, with 2 as
        // the third argument.
        BaseApi.request(BaseApi.createApi(LoginApi.class).newLogin("android", DeviceIdUtil.getDeviceId(GarneVioManager.app()),2,"","",token,"YOUR_APP_ID","","","","")
                , new HttpObserver<CommonEntity<UserInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onErrorCode(Throwable e) {
                        HttpException httpException = (HttpException) e;

                        // On 413 the exception message goes to setPwd, which the activity forwards
                        // as the phone number; other codes are ignored.
                        if (httpException.getCode()==413){
                            getView().setPwd(httpException.getMessage());
                        }

                    }

                    @Override
                    public void onNext(CommonEntity<UserInfoEntity> data) {

                        UserInfoEntity entity = data.getData();
                        SpUtils.save("userInfo", entity);

                        toLoginTencent(entity);


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }




}
