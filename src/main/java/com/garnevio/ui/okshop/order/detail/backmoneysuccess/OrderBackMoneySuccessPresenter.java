/*
 * Fetches one order's detail from the server for the refund-success screen and hands it to the
 * attached view. The request goes through BaseApi with a loading dialog built from the presenter's
 * context, so mContext must be an XBaseActivity. An error only shows a toast with the exception
 * message. A result is passed on only while a view is still attached.
 */
package com.garnevio.ui.okshop.order.detail.backmoneysuccess;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OrderBackMoneySuccessPresenter extends BasePresenter<OrderBackMoneySuccessView> {

    //获取订单详情
    public void getOrderDetail(String orderNo) {
        // The cast assumes the presenter sits on an XBaseActivity. The last argument is a loading
        // dialog with empty text, which accompanies the request.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopOrderDetailInfo(orderNo), new Observer<CommonEntity<NewShopOrderDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> newShopOrderDetailBeanCommonEntity) {
                if (getView() != null) {
                    // getData may be null here; the activity's handler checks for that and ignores
                    // it.
                    getView().loadOrderDetailSuccess(newShopOrderDetailBeanCommonEntity.getData());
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

}
