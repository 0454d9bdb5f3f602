/*
 * Serves the awaiting-receipt detail screen with three network flows, each run through
 * BaseApi.request on the hosting activity. The first pages hot goods into the view's recycler list
 * via BPageController; the second loads the order detail; the third confirms receipt. The last two
 * show a loading dialog during the request and report back only while a view is attached, and
 * errors appear only as toasts. LoadData reads the view's list, so it must run after the activity
 * has found its views.
 */
package com.garnevio.ui.okshop.order.detail.waitgetdetail;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.SureGetToNetWork;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OrderWaitGetDetailPresenter extends BasePresenter<OrderWaitGetDetailView> implements BPageController.OnRequest {

    /**
     * Created by LoadData, which registers this presenter as the callback the controller uses to
     * fetch each page.
     */
    private BPageController pageController;

    public OrderWaitGetDetailPresenter() {

    }

    public void LoadData() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(1);
        pageController.setRequest(this);
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        // Each page asks for 10 goods sorted by hot_number in descending order, leaves the first
        // two filters empty, and takes the page number from the controller.
        BaseApi.request(((XBaseActivity) mContext),
                BaseApi.createApi(Api.class).getNewShopAllGoodsByType("", "", "hot_number", "DESC", page, 10), observer);
    }

    public void getOrderDetail(String orderNo) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopOrderDetailInfo(orderNo), new Observer<CommonEntity<NewShopOrderDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> entity) {
                if (getView() != null) {
                    // The bean may be null; the view then leaves the screen unchanged.
                    getView().loadOrderDetailSuccess(entity.getData());
                }
            }

            // Failures only show a toast; the view is not notified and keeps its current state.
            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    public void sureOderGet(SureGetToNetWork sureGetToNetWork) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopOrderSureGet(sureGetToNetWork), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                // Success is reported only for a non-null entity while a view is attached.
                if (getView() != null) {
                    if (entity != null) {
                        getView().sureGetSuccess();
                    }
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
