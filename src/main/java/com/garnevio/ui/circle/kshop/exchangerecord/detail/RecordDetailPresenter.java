/*
 * Runs the two network calls behind the record detail screen through BaseApi.request, each with
 * its own loading dialog, and hands results to the attached RecordDetailView. getExchangeDetail
 * feeds loadDetailSuccess; sureAddress reports only success, after which the view fetches the
 * detail again. A failure shows the error message as a toast and calls nothing on the view.
 */
package com.garnevio.ui.circle.kshop.exchangerecord.detail;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.circle.kshop.exchangerecord.detail.data.RecordDetailBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RecordDetailPresenter extends BasePresenter<RecordDetailView> {

    public void getExchangeDetail(String exchangeId){
        // mContext is cast to XBaseActivity, so this presenter must be attached to such an
        // activity or the call throws ClassCastException before any request is sent.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getExchangeDetail(exchangeId), new Observer<CommonEntity<RecordDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<RecordDetailBean> commonEntity) {
                // The view may be gone by the time the response arrives; the result is then
                // dropped.
                if (getView() != null)
                getView().loadDetailSuccess(commonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },CustomDialogUtil.showLoadDialog(mContext,""));
    }

    public void sureAddress(String phone,String name,String address,String exchangeId){
        // Arguments go to the API in the order phone, name, address, exchangeId; the response
        // payload is ignored and only its arrival counts as success.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).sureShopAddress(phone, name, address, exchangeId), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> commonEntity) {
                if (getView() != null)
                getView().sureAddressSuccess();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },CustomDialogUtil.showLoadDialog(mContext,""));
    }
}
