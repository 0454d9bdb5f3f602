/*
 * Runs the two network calls behind the password screen, each through BaseApi.request with a
 * loading dialog built from the presenter's context. getCode asks SettingApi for a code and
 * reports success to the attached view; updatePwd sends the new password through
 * SettingApi.register and closes the screen on success. Both treat an error code of 202 as
 * something to stay silent about.
 */
package com.pelretix.updateloginpwd;

import android.app.Activity;

import com.garnevio.baselibrary.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.UserInfoEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.pelretix.api.SettingApi;

import io.reactivex.disposables.Disposable;

public class UpdateLoginPwdPresenter extends BasePresenter<UpdateLoginPwdView> {
    public void getCode(String pho) {
        // The second argument to SettingApi.getCode is always "1" here.
        BaseApi.request(BaseApi.createApi(SettingApi.class).getCode(pho,"1"), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onNext(CommonEntity<String> baseEntity) {
                ToastUtils.show(baseEntity.getMessage());
                // The view can be detached before the response arrives, so getCodeSuccess is only
                // called when one is attached.
                if(getView() != null){
                    getView().getCodeSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            public void onErrorCode(Throwable e) {
                if (getView() != null) {
                    // Casts without an instanceof check, so this path expects every error passed
                    // here to be an HttpException.
                    HttpException httpException = (HttpException) e;
                    if(httpException.getCode() == 202){
                        return;
                    }
                    getView().errorTips(httpException.getMessage());
                }
            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    public void updatePwd(String phone, String pwd, String phone_type, String code) {
        // register is called with the fixed trailing values "0", "" and "".
        BaseApi.request(BaseApi.createApi(SettingApi.class).register(phone,pwd,phone_type,code,"0","","")
                , new HttpObserver<CommonEntity<UserInfoEntity>>() {
                    @Override
                    public void onNext(CommonEntity<UserInfoEntity> baseEntity) {
                        // After the toast, the context is cast to an Activity and finished, so
                        // this presenter's context must be the hosting Activity.
                        ToastUtils.show("密码修改成功");
                        ((Activity)getContext()).finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Unlike getCode's handler, this shows the message directly rather than
                    // through the view, and needs no attached view.
                    public void onErrorCode(Throwable e) {
                        // BaseApi itself shows onError's message and a 202's.
                        if (((HttpException) e).getCode() != 202) {
                            ToastUtils.show(e.getMessage());
                        }
                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }
}
