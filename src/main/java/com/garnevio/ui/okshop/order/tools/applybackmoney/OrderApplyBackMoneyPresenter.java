/*
 * Runs the network calls behind the refund application screen: loading the order detail and
 * submitting a refund either with or without goods. Each method passes an Api call, an Observer
 * and a fresh loading dialog to BaseApi.request, and reports back through OrderApplyBackMoneyView
 * only while a view is attached. The two submit methods take the same ApplyBackMoneyToNetWork
 * payload and differ only in endpoint and success callback.
 */
package com.garnevio.ui.okshop.order.tools.applybackmoney;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.tools.applybackmoney.data.ApplyBackMoneyToNetWork;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OrderApplyBackMoneyPresenter extends BasePresenter<OrderApplyBackMoneyView> {
    /**
     * Same request as the after-sale presenter: the data field of the reply, null or not, goes to
     * loadOrderDetailSuccess, and failures only toast.
     */
    public void getOrderDetail(String orderNumber) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopOrderDetailInfo(orderNumber), new Observer<CommonEntity<NewShopOrderDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> loginBeanCommonEntity) {
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(loginBeanCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * Posts the refund with goods; the response body is ignored and success is signalled by the
     * callback alone.
     */
    public void backMoneyWithGoods(ApplyBackMoneyToNetWork work){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopOrderBackMoneyWithGoods(work), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> loginBeanCommonEntity) {
                if (getView() != null) {
                    getView().backmoneywithGoodsSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Besides the toast, the view gets cancleDialog so it can close its own dialog;
                // the detail load's error path does not do this.
                XToastUtil.showToast(e.getMessage());
                if (getView() != null) {
                    getView().cancleDialog();
                }
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * Counterpart of backMoneyWithGoods that posts to the without-goods endpoint and reports
     * backmoneywithoutGoodsSuccess.
     */
    public void BackMonetWithOutGoods(ApplyBackMoneyToNetWork work){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopOrderBackMoneyWithOutGoods(work), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> loginBeanCommonEntity) {
                if (getView() != null) {
                    getView().backmoneywithoutGoodsSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
                if (getView() != null) {
                    getView().cancleDialog();
                }
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
