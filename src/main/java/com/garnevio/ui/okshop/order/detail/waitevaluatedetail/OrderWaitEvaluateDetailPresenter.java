/*
 * Loads data for the awaiting-review order detail page and reports results back to the view.
 * LoadData attaches a page controller to the view's recycler view, and the controller calls
 * onRequest for each page of hot goods. getOrderDetail and deleteOrder each send one request with
 * a loading dialog. On success they call loadOrderDetailSuccess or deleteSuccess, but only while
 * getView() is non-null. Errors are shown as toasts.
 */
package com.garnevio.ui.okshop.order.detail.waitevaluatedetail;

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

public class OrderWaitEvaluateDetailPresenter extends BasePresenter<OrderWaitEvaluateDetailView> implements BPageController.OnRequest {
    private BPageController pageController;

    /**
     * The page controller takes its recycler view from getView(), so the view must already have
     * created it. The refresh call starts the first page request through onRequest.
     */
    public void LoadData() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(1);
        pageController.setRequest(this);
        pageController.refresh();
    }

    /**
     * Each page fetches 10 goods from the shop-wide list, with both filters empty, sorted by
     * "hot_number" in descending order. The page number comes from the controller.
     */
    @Override
    public void onRequest(int page, Observer observer) {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getNewShopAllGoodsByType("","","hot_number","DESC",page,10),observer);
    }

    public void getOrderDetail(String orderId) {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getNewShopOrderDetailInfo(orderId), new Observer<CommonEntity<NewShopOrderDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<NewShopOrderDetailBean> result) {
                        if (getView() != null){
                            getView().loadOrderDetailSuccess(result.getData());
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
     * Sends the delete request with the order id wrapped in OrderDeleteToNetWork.
     */
    public void deleteOrder(OrderDeleteToNetWork data) {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).NewShopOrderDelete(data), new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> result) {
                        // deleteSuccess runs for any non-null response, since the response's own
                        // content is not checked here.
                        if (getView() != null && result != null){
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
