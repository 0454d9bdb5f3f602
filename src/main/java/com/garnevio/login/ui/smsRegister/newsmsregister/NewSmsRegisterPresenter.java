/*
 * Sends this screen's network requests, each through BaseApi.request with an HttpObserver; every
 * request except the signature fetch also passes a loading dialog built from getContext(). A
 * successful registration chains into a password login, then a signature fetch, then
 * LoginToMainUtils.toMain, each step starting in the previous step's onNext. A code request and
 * the two document fetches report back through the view interface.
 */
package com.garnevio.login.ui.smsRegister.newsmsregister;

import android.util.Log;

import com.garnevio.baselibrary.GarneVioManager;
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
import com.garnevio.login.utils.DeviceIdUtil;
import com.garnevio.login.utils.LoginToMainUtils;

import io.reactivex.disposables.Disposable;

public class NewSmsRegisterPresenter extends BasePresenter<NewSmsRegisterView> {
    /**
     * Asks the server to send a code to the digits-only phone. On success it shows the server's
     * message as a toast and notifies the view. On failure it shows the exception message, and the
     * view is not told, so isGetCode stays unchanged.
     */
    public  void getCode(String phone){
        BaseApi.request(BaseApi.createApi(LoginApi.class).getCode(phone,"0"),new HttpObserver<CommonEntity<String>>(){
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                ToastUtils.show(stringCommonEntity.getMessage());
                // The response can arrive after the view has detached, so the callback runs only
                // while a view is attached.
                if(getView()!=null){
                    getView().getCodeSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, LoadingUtil.showLoadDialog(getContext()));

    }

    /**
     * Fetches the user agreement with getAnnouncement(5, 2) and passes the response data string to
     * the view. getPrivate differs only in its second argument and in the view callback it uses.
     */
    public void getagreement(){
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(5, 2), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                getView().getUserAgreementSuccess(stringCommonEntity.getData());

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

    public void getPrivate(){
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(5, 1), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                getView().getPrivatePolicySuccess(stringCommonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * The returned user entity is not read. A successful registration goes straight to a password
     * login with the same phone and password, so the user never has to sign in by hand.
     */
    public  void register(String phone,String psw,String sex,String code){
        BaseApi.request(BaseApi.createApi(LoginApi.class).register(phone,psw,sex,code,"0","",""), new HttpObserver<CommonEntity<UserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserInfoEntity> userInfoEntityCommonEntity) {
                pwdLogin(phone,psw);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

    public  void pwdLogin(String phone,String psw){
        // Sends the platform name, this device's id, the phone and the password, with the
        // remaining arguments empty. The response's user data is saved under the "userInfo" key
        // before the signature request starts.
        BaseApi.request(BaseApi.createApi(LoginApi.class).newLogin("android",DeviceIdUtil.getDeviceId(getContext()),1, phone,psw,"","","","","",""), new HttpObserver<CommonEntity<UserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserInfoEntity> commonEntity) {
                UserInfoEntity data = commonEntity.getData();
                SpUtils.save("userInfo",data);
                toLoginTencent(data);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }


    //登录腾讯云
    public void toLoginTencent(UserInfoEntity UserInfoEntity) {
        // This is the only request here with no loading dialog. onErrorCode shows a fixed failure
        // toast, while onError also logs the exception.
        BaseApi.request(BaseApi.createApi(LoginApi.class).getUserSig(), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("-----,,>", "getUserSig failed", e);
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onErrorCode(Throwable e) {
                ToastUtils.show("登录失败");
            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // The main screen opens only after the signature has been stored. If the request
                // fails, it logs, shows the error and the flow stops here.
                GarneVioManager.user().getUserInfo().setTXRtc(stringCommonEntity.getData());
                LoginToMainUtils.toMain();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

}
