/*
 * Presenter for the wait-for-shipment order detail page, with two separate requests. LoadData
 * pages hot goods into the view's list through BPageController and onRequest. getOrderDetail
 * fetches one order and hands it to loadOrderDetailSuccess. Both cast mContext to XBaseActivity
 * for BaseApi.request, so that cast throws if the presenter's context is any other type.
 */
package com.garnevio.ui.okshop.order.detail.waitsenddetail;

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

public class OrderWaitSendDetailPresenter extends BasePresenter<OrderWaitSendDetailView> implements BPageController.OnRequest {

    private BPageController pageController;

    /**
     * Each call creates a new controller and replaces the earlier one; it is configured and given
     * this presenter as its request source before refresh() loads the first page.
     */
    public void LoadData(){
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(1);
        pageController.setRequest(this);
        pageController.refresh();
    }
    @Override
    public void onRequest(int page, Observer observer) {
        // Asks for the given page of goods sorted by "hot_number" in "DESC" order, ten per page,
        // with both leading filters empty, and reports the result to the controller's observer.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopAllGoodsByType("",
                "","hot_number","DESC",page,10), observer);
    }


    public void getOrderDetail(String orderNo){
        // A loading dialog accompanies the request. The detail reaches the view only if the view
        // is still attached, and errors only show a toast of the exception message.
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(Api.class).getNewShopOrderDetailInfo(orderNo), new Observer<CommonEntity<NewShopOrderDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> data) {
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(data.getData());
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
