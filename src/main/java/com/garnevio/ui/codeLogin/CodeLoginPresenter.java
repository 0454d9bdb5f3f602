/*
 * Runs the two network calls of the code login screen through BaseApi.request, each with a loading
 * dialog, and reports back through CodeLoginView. getCode asks the server to send a code to the
 * phone; on success it toasts the server message and tells the view to start its countdown.
 * equipmentVerify posts the code, the phone, a device id prefixed with "and-" and the platform
 * "android". On success it stores the returned user info through X.user() and then tells the view
 * to move on, while errors from either call only toast the throwable's message.
 */
package com.garnevio.ui.codeLogin;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.UserInfoEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CodeLoginPresenter extends BasePresenter<CodeLoginView> {

    public void init(String phone){
        getCode(phone);
    }

    private void getCode(String phone) {
           Observable<CommonEntity<String>> observable = BaseApi.createApi(Api.class).getCode(phone,"11");
           // mContext is cast to BaseActivity, so this presenter must be attached to an activity
           // of that type.
           BaseApi.request((BaseActivity) mContext, observable, new Observer<CommonEntity<String>>() {
               @Override
               public void onSubscribe(Disposable d) {

               }

               @Override
               public void onNext(CommonEntity<String> stringCommonEntity) {
                   if(stringCommonEntity.isSuccess()){
                       XToastUtil.showToast(stringCommonEntity.getMessage());
                       // The view may already be detached when the response arrives, so every
                       // callback checks getView first.
                       if (getView()!=null){
                           getView().settvCode();
                       }
                   }
               }

               @Override
               public void onError(Throwable e) {
                   XToastUtil.showToast(e.getMessage());
               }

               @Override
               public void onComplete() {

               }
           }, CustomDialogUtil.showLoadDialog(mContext,"获取验证码"));
       }

    public void equipmentVerify(String code,String phone){
        // The device id is read through the application context, so an id "abc" is sent as
        // "and-abc".
        Observable<CommonEntity<UserInfoEntity>> observable = BaseApi.createApi(Api.class).equipmentVerify(code,phone,"11","and-"+XAppUtil.getDeviceID(X.app()),"android");
        BaseApi.request((BaseActivity) mContext, observable, new Observer<CommonEntity<UserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserInfoEntity> userInfoCommonEntity) {
                if(userInfoCommonEntity.isSuccess()){
                    // User info is stored before the view is told to navigate.
                    X.user().setUserInfo(userInfoCommonEntity.getData());
                    XToastUtil.showToast(userInfoCommonEntity.getMsg());
                    if (getView()!=null){
                        getView().upMian();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,"登录中"));
    }
}
