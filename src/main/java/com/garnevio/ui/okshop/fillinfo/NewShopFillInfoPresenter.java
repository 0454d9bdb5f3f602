/*
 * Runs the two network requests behind the shop-info screen and reports results back through
 * NewShopFillInfoView. Each call casts mContext to XBaseActivity and builds the call from the Api
 * interface. It then gives BaseApi.request an observer and a load dialog from CustomDialogUtil. On
 * error it only toasts the exception message.
 */
package com.garnevio.ui.okshop.fillinfo;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewShopFillInfoPresenter extends BasePresenter<NewShopFillInfoView> {

    public void getCode(String phone,String type){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getCode(phone,type), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // The returned data goes to the view, which then starts its resend countdown, and
                // the server's message is shown as a toast.
                getView().loadCodeSuccess(entity.getData());
                XToastUtil.showToast(entity.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,"验证码发送中"));
    }


    public void finishInfo(SaveOpenShopInfoToNetWork baen) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopOpenInfoSave(baen), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                // saveSuccess runs only for a non-null entity while getView() returns a view;
                // otherwise the response is dropped without feedback.
                if (entity!=null&&getView()!=null){
                    getView().saveSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,""));
    }
}
