/*
 * Runs the two network calls behind the phone-change screen through BaseApi.request, each with a
 * loading dialog built from the view's context, and reports back through UpdatePhoneView. getCode
 * requests a code for a number and calls getCodeSuccess on a response. updatePhone sends the
 * change request and, on a response, stores the new number in the cached user info before calling
 * updateSuccess. Error code 202 is passed over silently in both, and every view call is skipped
 * when getView() returns null.
 */
package com.pelretix.updatephone;

import com.garnevio.baselibrary.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.pelretix.api.SettingApi;
import com.pelretix.updatephone.data.UpdatePhoneToNetWorkBean;

import io.reactivex.disposables.Disposable;

public class UpdatePhonePresenter extends BasePresenter<UpdatePhoneView> {
    public void getCode(String phone) {
        // The second argument is passed unchanged to SettingApi.getCode; the last argument of
        // request is the loading dialog made from the view's context.
        BaseApi.request(BaseApi.createApi(SettingApi.class).getCode(phone, "13"),
                new HttpObserver<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the exception message directly, without the view null check the
                        // other callbacks use.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onErrorCode(Throwable e) {
                        if (getView() != null) {
                            // Assumes every throwable reaching here is an HttpException; any other
                            // type throws ClassCastException.
                            HttpException httpException = (HttpException) e;
                            if (httpException.getCode() == 202) {
                                return;
                            }
                            getView().errorTips(httpException.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CommonEntity<String> bean) {
                        // The server's message is shown before the view is told, and it shows even
                        // when the view is gone.
                        ToastUtils.show(bean.getMessage());
                        if (getView() != null) {
                            getView().getCodeSuccess();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }

    public void updatePhone(UpdatePhoneToNetWorkBean bean) {
        BaseApi.request(BaseApi.createApi(SettingApi.class).updatePhone(bean),
                new HttpObserver<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {
                        // BaseApi itself shows onError's message and a 202's.
                        if (getView() != null && ((HttpException) e).getCode() != 202) {
                            getView().errorTips(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CommonEntity<Object> objectCommonEntity) {
                        // The cached number is updated before the view check, so it changes even
                        // if the screen has already closed.
                        UserInfoManager.getUserInfo().setPhone(bean.getNewPhone());
                        if (getView() != null) {
                            getView().updateSuccess();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }
}
