/*
 * Makes the screen's network calls through BaseApi.request, with one HttpObserver per call.
 * getCode and register show a loading dialog and report errors and results as toasts. On success,
 * register closes this screen and RegisterActivity. getagreement and getPrivate fetch announcement
 * text without a loading dialog and pass its data to the view. Their errors are ignored, so a
 * failed fetch shows nothing.
 */
package com.garnevio.login.ui.smsRegister;

import android.app.Activity;

import com.garnevio.baselibrary.app.ActivityManager;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.UserInfoEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.login.LoginApi;
import com.garnevio.login.ui.register.RegisterActivity;

import io.reactivex.disposables.Disposable;

public class SMSRegisterPresenter extends BasePresenter<SMSRegisterView> {
    /**
     * Sends the number with a fixed "0" argument and shows the server's message whatever its
     * content, so the toast reports both success and refusal.
     */
    public void getCode(String mobile) {
        BaseApi.request(BaseApi.createApi(LoginApi.class).getCode(mobile, "0"), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onError(Throwable throwable) {
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onSubscribe(Disposable api) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                ToastUtils.show(commonEntity.getMessage());
            }

            @Override
            public void onErrorCode(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

        }, LoadingUtil.showLoadDialog(getContext()));


    }

    /**
     * Forwards the screen's values and adds three fixed trailing arguments.
     */
    public void register(String mobile, String password, String from_type, String code) {
        BaseApi.request(BaseApi.createApi(LoginApi.class).register(mobile, password, from_type, code, "0", "", ""),
                new HttpObserver<CommonEntity<UserInfoEntity>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable api) {

                    }

                    @Override
                    public void onNext(CommonEntity<UserInfoEntity> userInfoEntity) {
                        // Any onNext is treated as success; the entity's contents are not checked
                        // here.
                        ToastUtils.show("注册成功");
                        ((Activity) getContext()).finish();
                        // Also asks ActivityManager to finish RegisterActivity, so that screen
                        // closes after a successful registration.
                        ActivityManager.getInstance().finishActivity(RegisterActivity.class);

                    }

                    @Override
                    public void onErrorCode(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                }, LoadingUtil.showLoadDialog(getContext()));


    }

    /**
     * Differs from getPrivate only in the second getAnnouncement argument and in which view
     * callback gets the data.
     */
    public void getagreement() {
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(5, 2), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onSubscribe(Disposable api) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                getView().getUserAgreementSuccess(stringCommonEntity.getData());
            }

            @Override
            public void onErrorCode(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

        });
    }
    public void getPrivate() {
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(5, 1), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onSubscribe(Disposable api) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // getData() is passed as-is, so WebActivity gets whatever the server put there,
                // including null.
                getView().getPrivatePolicySuccess(stringCommonEntity.getData());
            }

            @Override
            public void onErrorCode(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

        });
    }
}
