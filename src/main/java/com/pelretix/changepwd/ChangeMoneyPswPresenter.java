/*
 * Drives the payment password change over HostApi. verify checks the code, and only when the
 * response data is the string true does it call payPwd. payPwd sends the code, phone, new password
 * and stored user id, then reports success to the view. getCode shows the server message and tells
 * the view the request went through. Every error callback is empty, so a failed request leaves the
 * view without a callback; getCode and payPwd show a loading dialog, while verify does not.
 */
package com.pelretix.changepwd;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

public  class ChangeMoneyPswPresenter  extends BasePresenter<ChangeMoneyPswView> {
    //获取验证码
    public void getCode(String phone,String type) {
        // The toast shows whatever message arrives, and getCodeSuccess follows in the same onNext.
        BaseApi.request(BaseApi.createApi(HostApi.class).getCode(phone,type), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                ToastUtils.show(stringCommonEntity.getMsg());
                // The view can be gone by the time the response arrives, so it is checked before
                // use.
                if(getView()!=null){
                    getView().getCodeSuccess();
                }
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
        }, LoadingUtil.showLoadDialog(getContext()));
    }
    //修改支付密码
    public void payPwd(String phone, String code, String password) {
        // Arguments go as code, phone, password and then user id, an order that differs from this
        // method's own parameters.
        BaseApi.request(BaseApi.createApi(HostApi.class).payPwd(code, phone, password,  UserInfoManager.getUserInfo().getId()), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                getView().success();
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
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    //校验验证码，通过后修改支付密码
    public void verify(String phone, String code, String password, String type) {
        // HostApi.verify takes the code, type and phone in that order.
        BaseApi.request(BaseApi.createApi(HostApi.class).verify(code, type, phone), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                    // Because the check uses "true".equals, null data or any other string falls to
                    // the toast, and no password change is sent.
                    if ("true".equals(stringCommonEntity.getData())){
                        payPwd(phone, code, password);
                    } else {
                        ToastUtils.show(stringCommonEntity.getMsg());
                    }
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
        });
    }
}
