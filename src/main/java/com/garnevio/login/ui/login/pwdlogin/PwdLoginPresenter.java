/*
 * Runs the login screen's requests through BaseApi and sends each answer either to a PwdLoginView
 * callback or into the login chain. pwdLogin and threeLogin both call newLogin, save the returned
 * UserInfoEntity under "userInfo" with SpUtils, then call toLoginTencent, which fetches getUserSig
 * and opens main through LoginToMainUtils. getUser and getPrivate fetch announcement text for the
 * view, and getCode requests a code for a phone number. Only threeLogin, pwdLogin and getCode pass
 * a loading dialog into the request.
 */
package com.garnevio.login.ui.login.pwdlogin;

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
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.login.LoginApi;
import com.garnevio.login.utils.DeviceIdUtil;
import com.garnevio.login.utils.LoginToMainUtils;

import io.reactivex.disposables.Disposable;

public class PwdLoginPresenter extends BasePresenter<PwdLoginView> {


    /**
     * Calls HostApi.getAnnouncement with arguments 4 and 1 and hands the returned data string to
     * setGetUserSuccess; every failure is dropped without telling the view.
     */
    public void getUser(){
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(4,1), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // The view may be detached by the time the answer arrives, so it is checked for
                // null before the callback.
                if (getView()!=null){getView().setGetUserSuccess(entity.getData());}
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        });
    }

    /**
     * Same flow as getUser, but the first argument is 5 and the string goes to
     * setGetPrivateSuccess.
     */
    public void getPrivate(){
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(5,1), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (getView()!=null){getView().setGetPrivateSuccess(entity.getData());}
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        });
    }

    /**
     * Calls newLogin with the int argument 3 and a device id taken from the application object.
     * token and auth sit in their own argument slots, and the other text fields are empty strings.
     */
    public void threeLogin(String token ,String auth ){

        BaseApi.request(BaseApi.createApi(LoginApi.class).newLogin("android",
                DeviceIdUtil.getDeviceId(GarneVioManager.app()),3,"",
                "","","",token,auth,"",""
        ), new HttpObserver<CommonEntity<UserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserInfoEntity> entity) {
                UserInfoEntity data = entity.getData();
                UserInfoEntity userInfo = data;
                // The user record is stored before the signature request starts, so it stays saved
                // even if that request fails.
                SpUtils.save("userInfo", userInfo);
                toLoginTencent(data);//登录腾讯云
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {
                HttpException exception = (HttpException) e;
                // Only code 412 with a view still attached leads to bindPhone; any other error
                // code ends the attempt silently.
                if (exception.getCode()==412&&getView()!=null){
                    getView().bindPhone();
                }

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }





    /**
     * Fetches the signature string and stores it on the user info held by GarneVioManager, then
     * navigates to main. Navigation happens only on success; a refused answer says 登录失败.
     */
    public void toLoginTencent(UserInfoEntity data){
        BaseApi.request(BaseApi.createApi(LoginApi.class).getUserSig(), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // The fetched string is set on the user info from GarneVioManager.user(), and only
                // after that is main opened.
                GarneVioManager.user().getUserInfo().setTXRtc(entity.getData());
                LoginToMainUtils.toMain();
            }


            @Override
            public void onError(Throwable e) {
                // String.valueOf turns a null message into the text "null", so the log call always
                // gets a non-null string; no toast is shown on this path.
                Log.e("-----,,>",String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {
                ToastUtils.show("登录失败");
            }
        });
    }

    /**
     * Sends phone, pwd and code to newLogin with a type chosen by which of pwd and code are
     * filled; here the device id comes from getContext().
     */
    public void pwdLogin(String phone, String pwd,String code) {
        int type=1;
        // The test reduces to a non-empty pwd, so pwd wins even when code is also given. For
        // example, pwd "abc" with code "123" gives 1, pwd "" with code "123" gives 4, and both
        // empty keeps the initial 1.
        if ((!StrUtils.isEmpty(pwd)&&StrUtils.isEmpty(code))||!StrUtils.isEmpty(pwd)){
            type=1;
        }else if(StrUtils.isEmpty(pwd)&&!StrUtils.isEmpty(code)){
            type=4;
        }
        BaseApi.request(BaseApi.createApi(LoginApi.class).newLogin("android",
                DeviceIdUtil.getDeviceId(getContext()),type,phone,
                pwd,"","","","","",code
                ), new HttpObserver<CommonEntity<UserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserInfoEntity> entity) {
                UserInfoEntity data = entity.getData();
                UserInfoEntity userInfo = data;
                SpUtils.save("userInfo", userInfo);
                toLoginTencent(data);//登录腾讯云
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }



    public void getCode(String phone){

        // Requests a code for phone with the fixed second argument "14"; on success only
        // getCodeSuccess is called, and the returned string is not passed on.
        BaseApi.request(BaseApi.createApi(LoginApi.class).getCode(phone,"14"), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                if (getView()!=null){getView().getCodeSuccess();}


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }
}
