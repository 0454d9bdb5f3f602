/*
 * Presenter for the unpaid-order detail screen; it sends each request through BaseApi.request and
 * hands the results to the attached OrderWaitPayDetailView. LoadData wires a BPageController to
 * the view's RecyclerView and refreshes it, and the controller then calls back onRequest for each
 * page. Each of the other methods fires one request: order detail, cancel, announcement text,
 * payment and a pay-password check. The detail, cancel and pay requests show a loading dialog.
 * Failures in the announcement and password checks are dropped silently.
 */
package com.garnevio.ui.okshop.order.detail.waitpaydetail;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.CancleOrderToNetWork;
import com.garnevio.ui.okshop.sureorder.data.OrderPayToNetWork;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OrderWaitPayDetailPresenter extends BasePresenter<OrderWaitPayDetailView> implements BPageController.OnRequest{
    private BPageController pageController;
    /**
     * This needs an attached view, since getView() is not checked here; type 1 is passed to the
     * controller as is, and refresh starts loading through onRequest.
     */
    public void LoadData(){

        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(1);
        pageController.setRequest(this);
        pageController.refresh();

    }

    @Override
    public void onRequest(int page, Observer subscriber) {
        // Fetches the goods list sorted by hot_number in descending order, ten per page, for the
        // page number the controller supplies; mContext must be an XBaseActivity or the cast
        // throws ClassCastException.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopAllGoodsByType("", "", "hot_number", "DESC", page, 10),subscriber);

    }

    public void getOrderDetail(String orderNo){
        // The loading dialog is passed to BaseApi.request along with the observer; on error only
        // the exception message is toasted, and the view is not told.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopOrderDetailInfo(orderNo), new Observer<CommonEntity<NewShopOrderDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> value) {
                // The callback is skipped when no view is attached.
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(value.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,""));
    }

    public void cancleOrder(CancleOrderToNetWork cancleOrderToNetWork){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopOrderCancle(cancleOrderToNetWork), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> value) {
                if (getView() != null) {
                    getView().cancleOrderSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,""));
    }

    public void getagreement() {
        // No loading dialog is shown and errors are ignored, so on failure the view simply keeps
        // its old text.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(5,7), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> value) {
                if (getView() != null) {
                    getView().setDoc_content(value.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void payOrder(OrderPayToNetWork orderPayToNetWork){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopPayOrder(orderPayToNetWork), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> value) {
                // The request object goes back to paySuccess together with the returned string, so
                // the view receives both what was sent and what came back.
                if (getView() != null && value != null) {
                    getView().paySuccess(orderPayToNetWork,value.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors here use showError, unlike the other requests, which use showToast.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },CustomDialogUtil.showLoadDialog(mContext,""));
    }

    public void checkHasPayPwd() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).checkHasPayPwd(), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> value) {

                if (getView() != null) {
                    // The returned string is passed on unparsed; the view decides what it means.
                    getView().checkPwdSuccess(value.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
