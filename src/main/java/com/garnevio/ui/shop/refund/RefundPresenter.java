/*
 * Sends a refund request that carries only a reason. It builds an ApplyBackMoneyToNetWork with
 * just the order id and reason, posts it to the NewShopOrderBackMoneyWithOutGoods endpoint, and
 * tells RefundView when the response reports success.
 */
package com.garnevio.ui.shop.refund;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.order.tools.applybackmoney.data.ApplyBackMoneyToNetWork;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RefundPresenter extends BasePresenter<RefundView> {

    /**
     * Asks again for the refund of the order, with the reason given.
     */
    public void refund(String orderId, String reason) {
        // Only orderId and reason are set; money, phone, explain, certificates and goodsStatus
        // stay null.
        ApplyBackMoneyToNetWork work = new ApplyBackMoneyToNetWork();
        work.setOrderId(orderId);
        work.setReason(reason);
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopOrderBackMoneyWithOutGoods(work), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                // The server message is toasted whether or not the call succeeded, so a rejection
                // still shows its reason.
                XToastUtil.showToast(entity.getMsg());
                // onNext can carry a failure, so isSuccess decides whether the screen finishes.
                if (entity.isSuccess() && getView() != null) {
                    getView().refundSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors that reach onError show their exception message, and the view is not
                // notified.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
