/*
 * Presenter for the Kb/Kd screen that runs four independent requests through BaseApi.request and
 * reports each outcome to MyKdAndKbView. getKbMsg fetches exchange data. doExecute and KbToMoney
 * submit changes, and both report through changeSuccess. getagreement fetches a document for
 * setDoc_content. The calls share no state beyond the view and mContext, which each request casts
 * to XBaseActivity, so they may run in any order.
 */
package com.garnevio.ui.my.accounting.kbandkd;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.KbAdminEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyKbAndKdPresenter extends BasePresenter<MyKdAndKbView> {
    public void getKbMsg() {
        Observer<CommonEntity<KbAdminEntity>> observer = new Observer<CommonEntity<KbAdminEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<KbAdminEntity> tCommonEntity) {
                // A null envelope is still reported, as a null payload, so the view is called for
                // every delivered response.
                if (tCommonEntity != null) {
               getView().getKbAndKdMsgSuccess(tCommonEntity.getData());
                } else {
                    getView().getKbAndKdMsgSuccess(null);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }

        };
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getUserKbKdChangeData(), observer, CustomDialogUtil.showLoadDialog(mContext, "获取中"));
    }

    public void doExecute(String kb, String kd_msg, String kb_msg) {
        Observer<CommonEntity> observer = new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                // Only a success flag reaches changeSuccess; other responses are not reported
                // here.
                if (commonEntity.isSuccess()) {
                    getView().changeSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e != null && e.getMessage() != null) {
                    XToastUtil.showError(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }

        };
        // The three strings are passed to executeKbkdChange in the order received, with a loading
        // dialog shown during the request.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).executeKbkdChange(kb, kd_msg, kb_msg), observer, CustomDialogUtil.showLoadDialog(mContext, "兑换中"));
    }

    public void KbToMoney(String number) {
        Observer<CommonEntity> observer = new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                if (commonEntity.isSuccess()) {
                    // Same request as the amount-entry presenter's KbToMoney, but success is
                    // reported through changeSuccess so this screen handles it.
                    getView().changeSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e != null && e.getMessage() != null) {
                    XToastUtil.showError(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }

        };
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).kbToMoney(number), observer, CustomDialogUtil.showLoadDialog(mContext, "兑换中"));
    }
    public void getagreement(){
        Observer<CommonEntity<String>> observer=new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // The payload string goes straight to setDoc_content.
                getView().setDoc_content(stringCommonEntity.getData());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        };
// Uses the BaseApi.request overload without a loading dialog, so this fetch runs with no progress
// indicator.
BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(5,7), observer);
    }
}
