/*
 * Sends the reset screen's two network calls through BaseApi.request, each paired with a loading
 * dialog from LoadingUtil. Results go back either through the view callbacks or straight to
 * toasts. The first call requests a verification code. The second submits the new password and
 * closes the hosting activity on success.
 */
package com.garnevio.login.ui.forgetPsw.newforget;

import android.app.Activity;

import com.garnevio.baselibrary.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.UserInfoEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.login.LoginApi;

import io.reactivex.disposables.Disposable;

public class NewForgetPwdPresenter extends BasePresenter<NewForgetPwdView> {

    /**
     * 获取验证码
     */
    public void getCode(String phoneNum) {
        // Passes the phone number with a fixed second argument "1"; the loading dialog is built
        // from getContext and handed to BaseApi.request.
        BaseApi.request(BaseApi.createApi(LoginApi.class).getCode(phoneNum, "1"), new HttpObserver<CommonEntity<String>>() {

            @Override
            public void onErrorCode(Throwable throwable) {
                // The view may already be detached when the response arrives. The throwable is
                // cast to HttpException to read its code; code 202 ends with no tip, and any other
                // code's message goes to errorTips.
                if(getView() != null){
                    HttpException httpException = (HttpException) throwable;
                    if(httpException.getCode() == 202){
                        return;
                    }
                    getView().errorTips(httpException.getMessage());
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(CommonEntity<String> model) {
                // Toasts the server's message and then tells the view, which sets isGetCode and
                // starts the resend countdown.
                ToastUtils.show(model.getMessage());
                if(getView() != null){
                    getView().getCodeSuccess();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Toasts the throwable's message directly, without going through the view.
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * 修改密码
     */
    public void updatePwd(String phoneNum, String pwd, String type, String code) {
        //请求
        BaseApi.request(BaseApi.createApi(LoginApi.class).register(phoneNum, pwd, type, code, "0", "", ""), new HttpObserver<CommonEntity<UserInfoEntity>>() {
            // Toasts the error message.
            @Override
            public void onErrorCode(Throwable throwable) {
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonEntity<UserInfoEntity> loginInfoToLoginModel) {
                // The response body is not read. getContext is cast to Activity and finished,
                // which closes the reset screen.
                ToastUtils.show("密码修改成功");
                ((Activity)getContext()).finish();
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }
}
