/*
 * Drives the login screen's network calls: a password login, a third-party login, and two
 * announcement fetches whose string data goes to the view. Each method builds a request from the
 * Api interface and passes it to BaseApi.request with an anonymous RxJava Observer. Results come
 * back through LoginView callbacks. On a successful login the user record is stored in X.user()
 * before success() is called. Both login requests show a loading dialog while they are pending.
 */
package com.garnevio.ui.login;

import android.content.Intent;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.ThreeLoginEntity;
import com.garnevio.entity.UserInfoEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<LoginView> {

    public void login(String userName, String password) {
        // Arguments reach the Api call in the order password, userName, platform, device tag. The
        // device tag prefixes the device ID with "and-", so a device ID abc123 is sent as
        // and-abc123.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).login(password, userName, "android", "and-" + XAppUtil.getDeviceID(X.app())), new Observer<CommonEntity<UserInfoEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserInfoEntity> entity) {
                // The returned user is stored before the view is notified, so whatever success()
                // does can already read the logged-in user from X.user().
                X.user().setUserInfo(entity.getData());
                getView().success();
                XToastUtil.showToast(entity.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                // Every failure toasts its message, including the code-110 case below, and the
                // toast appears before the view is redirected.
                XToastUtil.showToast(e.getMessage());
                // code 110: the server asks for a verification-code login
                if(e instanceof HttpException && ((HttpException) e).getCode() == 110){
                    // The error can arrive after the screen has gone, so the view is checked
                    // before switching to code login.
                    if (getView() != null) {
                        getView().getCoderLogin();
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, "登录中"));
    }

    public void threeLogin(String loginId,String type) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).threelogin(loginId, type, "android"), new Observer<CommonEntity<ThreeLoginEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ThreeLoginEntity> entity) {
                // An account that is not yet bound (isbinding false) sends the user to the
                // phone-binding step and stores nothing.
                if(!entity.getData().isIsbinding()){
                    getView().bindPhone();
                }else{
                    // The third-party response carries its own user object. Its fields are copied
                    // one by one into a UserInfoEntity, the type X.user() stores, and the id is
                    // turned into a string by concatenation for setUid.
                    UserInfoEntity mEntity =new UserInfoEntity();
                    mEntity.setPhone(entity.getData().getUser().getPhone());
                    mEntity.setName(entity.getData().getUser().getName());
                    mEntity.setNobleLevel(entity.getData().getUser().getNobleLevel());
                    mEntity.setToken(entity.getData().getUser().getToken());
                    mEntity.setUid(entity.getData().getUser().getId()+"");
                    mEntity.setUserName(entity.getData().getUser().getUserName());
                    mEntity.setUserType(entity.getData().getUser().getUserType());
                    mEntity.setImNumber(entity.getData().getUser().getImNumber());
                    mEntity.setAutograph(entity.getData().getUser().getAutograph());
                    mEntity.setImUserId(entity.getData().getUser().getImUserId());
                    mEntity.setIsRz((entity.getData().getUser().getIsRz()));
                    X.user().setUserInfo(mEntity);
                    getView().success();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, "登录中"));
    }

    public void getPrivate() {
        // Fetches announcement (5, 1) without a loading dialog. Failures are ignored, so the view
        // hears back only on success.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(5, 1), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                getView().setGetPrivateSuccess(entity.getData());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getUser() {
        // Works like getPrivate but passes (4, 1) and delivers the data to setGetUserSuccess.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(4, 1), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                getView().setGetUserSuccess(entity.getData());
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
     * Nothing is read from the launching Intent.
     */
    @Override
    public void init(Intent intent) {

    }
}
