/*
 * Drives the two requests behind the order detail screen. LoadData attaches a BPageController to
 * the view's list and triggers its first refresh; the controller then calls onRequest with each
 * page number. getOrderDetail fetches one order under a loading dialog and hands its payload to
 * the view, or shows the error message as a toast. LoadData must run while the view is attached,
 * because it reads the RecyclerView through getView().
 */
package com.garnevio.ui.okshop.order.detail.waitbackgoodsdetail;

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

public class OrderWaitBackGoodsDetailPresenter extends BasePresenter<OrderWaitBackGoodsDetailView> implements BPageController.OnRequest {

    //页面控制器
    private BPageController pageController;

    /**
     * Creates a new controller on each call and registers this presenter as its request source
     * before refresh, so the first page is requested through onRequest.
     */
    public void LoadData() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(1);
        pageController.setRequest(this);
        pageController.refresh();
    }


    /**
     * Fetches hot goods with empty filters, sorted by hot_number descending, ten per page; the
     * controller's observer receives the result and appends the page.
     */
    @Override
    public void onRequest(int page, Observer observer) {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getNewShopAllGoodsByType("",
                        "", "hot_number", "DESC", page, 10), observer);
    }

    /**
     * The loading dialog built in the last argument is passed to BaseApi.request together with the
     * call. An empty orderNo is still sent as is.
     */
    public void getOrderDetail(String orderNo) {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getNewShopOrderDetailInfo(orderNo),
                new Observer<CommonEntity<NewShopOrderDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<NewShopOrderDetailBean> data) {
                        // Skips the callback when the view has detached before the response
                        // arrives. data.getData() may be null, and the view ignores a null
                        // payload.
                        if (getView() != null) {
                            getView().loadOrderDetailSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only show a toast, so the list keeps its empty section 0
                        // placeholder.
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
