/*
 * Drives two independent requests for the refund-detail screen. LoadData builds a BPageController
 * on the view's recycler. The controller then calls onRequest for each page of hot goods.
 * getOrderDetail fetches one order and hands its data to the view.
 */
package com.garnevio.ui.okshop.order.detail.waitbackmoneydetail;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OrderWaitBackMoneyDetailPresenter extends BasePresenter<OrderWaitBackMoneyDetailView> implements BPageController.OnRequest {
    private BPageController pageController;

    public void LoadData() {
        // The view must already have created its recycler, so this is called after the activity's
        // initView.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(1);
        pageController.setRequest(this);
        pageController.refresh();
    }

    @Override
    public void onRequest(int pageIndex, Observer observer) {
        // Pages hold 10 goods sorted by hot_number descending, and the first two filters are left
        // empty.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopAllGoodsByType("", "", "hot_number", "DESC", pageIndex, 10), observer);
    }

    public void getOrderDetail(String orderNo) {
        // A loading dialog accompanies the request.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopOrderDetailInfo(orderNo), new Observer<CommonEntity<NewShopOrderDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> entity) {
                // The view check skips delivery once the activity is gone. A null payload is
                // passed on and ignored by the activity.
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the user only sees a toast, and the view is not notified.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
