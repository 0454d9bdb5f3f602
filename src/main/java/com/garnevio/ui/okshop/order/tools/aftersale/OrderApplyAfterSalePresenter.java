/*
 * Fetches the detail of one order for the after-sale screen and hands it to the attached view.
 * BaseApi.request runs the call with a loading dialog created for this request, and mContext must
 * be an XBaseActivity or the cast throws.
 */
package com.garnevio.ui.okshop.order.tools.aftersale;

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

public class OrderApplyAfterSalePresenter extends BasePresenter<OrderApplyAfterSaleView> {

    public void getOrderDetail(String orderNumber) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopOrderDetailInfo(orderNumber), new Observer<CommonEntity<NewShopOrderDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> loginBeanCommonEntity) {
                // The result is dropped when no view is attached, so a reply arriving after detach
                // touches no UI.
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(loginBeanCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures only show a toast; the view is not told, so its now_data stays null.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
