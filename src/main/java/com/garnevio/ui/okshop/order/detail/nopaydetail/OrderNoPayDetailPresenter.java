/*
 * Requests the data for the order detail screen and hands the results to OrderNoPayDetailView.
 * LoadData connects a BPageController to the view's recycler, so pages of hot goods come from
 * onRequest. getOrderDetail and deleteOrder each make one request under a loading dialog and call
 * back loadOrderDetailSuccess or deleteSuccess. Every request casts mContext to XBaseActivity.
 */
package com.garnevio.ui.okshop.order.detail.nopaydetail;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteToNetWork;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OrderNoPayDetailPresenter extends BasePresenter<OrderNoPayDetailView> implements BPageController.OnRequest {

    private BPageController pageController;

    public void LoadData() {
        // The view must already be attached, with its recycler assigned, when this runs.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(1);
        pageController.setRequest(this);
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).
                getNewShopAllGoodsByType("", "", "hot_number", "DESC", page, 10), observer);
    }


    public void getOrderDetail(String orderNo) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).
                getNewShopOrderDetailInfo(orderNo), new Observer<CommonEntity<NewShopOrderDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> result) {
                // The view check covers results that arrive after the screen is gone. The data
                // itself may be null, and the activity then ignores it.
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure only shows its message; the screen keeps its current content.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    public void deleteOrder(OrderDeleteToNetWork data) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).
                NewShopOrderDelete(data), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> result) {
                // A null result counts as no success, so deleteSuccess is not called.
                if (getView() != null && result != null) {
                    getView().deleteSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
