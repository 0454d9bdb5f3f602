/*
 * Runs the binding steps as a chain of requests. verify checks the SMS code and calls register
 * only when the server's data is "true". A successful register calls login, and a successful login
 * saves the user and calls the view's success. getCode stands apart and passes the code returned
 * by the server to the view. A failure at any step shows a toast and ends the chain there.
 */
package com.garnevio.ui.bindPhone;

import android.content.Intent;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.UserInfoEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {
    public void getCode(String mobile, String type) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .getCode(mobile, type), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                getView().setCode(entity.getData());
                // The server's message is toasted on every response, whatever data holds.
                XToastUtil.showToast(entity.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * The password is not sent here; it is only carried along to register. Api.verify takes code,
     * type and mobile, which is a different order from this method's parameters.
     */
    public void verify(String mobile, String type, String code, String password) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .verify(code, type, mobile), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // Comparing against the literal is null-safe: null or any other data shows the
                // server message and stops the chain.
                if ("true".equals(entity.getData())){
                    register(mobile,password);
                }else {
                    XToastUtil.showToast(entity.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Besides the phone and password, the bind request sends the openid and type taken from the
     * view. A loading dialog from CustomDialogUtil is passed as the last argument of
     * BaseApi.request.
     */
    public void register(String mobile, String password) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .thirdbinding(getView().setOpenId(), password, mobile,getView().setType()), new Observer<CommonEntity<UserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserInfoEntity> entity) {
                // The bind response body is not read; login runs with the same phone and password
                // to obtain the user info.
                login(password,mobile);
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },   CustomDialogUtil.showLoadDialog(mContext,"注册中"));
    }

    /**
     * The parameters are password then phone, but Api.login receives the phone first. The platform
     * is sent as "android" and the device id with an "and-" prefix.
     */
    public void login(String password,String phone){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .login(phone,password,"android","and-"+ XAppUtil.getDeviceID(X.app())), new Observer<CommonEntity<UserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserInfoEntity> entity) {
                // Stores the returned user through X.user() before the view navigates away.
                X.user().setUserInfo(entity.getData());
                getView().success();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        } );
    }
    @Override
    public void init(Intent intent) {

    }
}
