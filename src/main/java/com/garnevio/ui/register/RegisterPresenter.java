/*
 * Runs the register screen's network calls through BaseApi and sends the results back to
 * RegisterView. Registration is a chain: getCode sends an SMS code, verify checks it, and when the
 * server answers "true" it calls register, which stores the user and calls success. getagreement
 * and getPrivate fetch announcement text for the consent dialog. Every call casts mContext to
 * XBaseActivity, so the presenter must be attached to such an activity.
 */
package com.garnevio.ui.register;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.UserInfoEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RegisterPresenter extends BasePresenter<RegisterView>{
    public void getagreement(){
        // The second argument selects the document: 2 here leads to the agreement callback, and 1
        // in getPrivate leads to the privacy callback. Because onError is empty, a failed fetch
        // shows nothing.
        Observable<CommonEntity<String>> observable = BaseApi.createApi(Api.class).getAnnouncement(5,2);
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                getView().getUserAgreementSuccess(commonEntity.getData());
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
        // Same request as getagreement, with 1 as the second argument, so the result goes to
        // getPrivatePolicySuccess.
        Observable<CommonEntity<String>> observable = BaseApi.createApi(Api.class).getAnnouncement(5,1);
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                getView().getPrivatePolicySuccess(commonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    @Override
    public void init(Intent intent) {

    }

    public void getCode(String phone,String duration){
        Observable<CommonEntity<String>> observable = BaseApi.createApi(Api.class).getCode(phone,duration);
        // The loading dialog is passed to BaseApi.request as its last argument, together with the
        // observer.
        Dialog load_dialog = CustomDialogUtil.showLoadDialog(mContext,"加载中");
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                // The view may already be detached when the response arrives, so setCode is
                // guarded; the toast still shows either way.
                if (getView() != null){
                    getView().setCode(commonEntity.getData());
                }
                XToastUtil.showToast(commonEntity.getMsg());

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },load_dialog);
    }

    public void verify(String phone,String duration,String code,String psw){
        // Api.verify takes its arguments in the order code, duration, phone, not in this method's
        // order.
        Observable<CommonEntity<String>> observable = BaseApi.createApi(Api.class).verify(code,duration,phone);
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                // Only the exact string "true" counts as verified. Any other value, including
                // null, shows the server message instead.
                if ("true".equals(commonEntity.getData())){
                    // Registers with duration "1", while getCode and verify are called with "0".
                    register(phone,"1",psw);
                }else {

                    XToastUtil.showToast(commonEntity.getMsg());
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

    public void register(String phoneNum,String duration,String psd){
        // Api.register takes the password first, then the phone, then the duration.
        Observable<CommonEntity<UserInfoEntity>> observable = BaseApi.createApi(Api.class).register(psd,phoneNum,duration);
        Dialog loadDialog = CustomDialogUtil.showLoadDialog(mContext,"注册中");
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<UserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserInfoEntity> commonEntity) {
                XToastUtil.showToast("注册成功");
                // Both branches store the user and call success, and getData must be non-null.
                // Only the order differs: with an empty IM user id the info is stored first,
                // otherwise success runs before the info is stored.
                if (TextUtils.isEmpty(commonEntity.getData().getImUserId())){
                    X.user().setUserInfo(commonEntity.getData());
                    getView().success();
                }else {
                    getView().success();
                    X.user().setUserInfo(commonEntity.getData());
                }


            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },loadDialog);
    }
}
