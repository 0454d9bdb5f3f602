/*
 * Drives the order search results screen. A paging controller is bound to the view's recycler view
 * and fetches result pages for the current search text. Separate methods send order cancel, pay,
 * sure-get and delete requests, a pay-password check and an announcement fetch through BaseApi.
 * Each response goes back to the attached OrderSearchResultView through one callback per action.
 * setSearch should run before LoadData, because every page request reads the search field at the
 * moment it is sent.
 */
package com.garnevio.ui.okshop.order.search.result;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.order.fragment.data.CancleOrderToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.SureGetToNetWork;
import com.garnevio.ui.okshop.sureorder.data.OrderPayToNetWork;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OrderSearchResultPresenter extends BasePresenter<OrderSearchResultView> implements BPageController.OnRequest {



    /**
     * Created lazily on the first LoadData call and then kept, so later calls reuse the same
     * controller and the same recycler view binding.
     */
    private BPageController pageController;

    /**
     * Search text sent with every page request. It is read when each request is built, so a new
     * value takes effect on the next refresh or page load.
     */
    private String search;

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }


    /**
     * Builds the controller only once, binding it to the recycler view the view returns at that
     * moment, then refreshes. A view must be attached on the first call, since getView() is used
     * here without a null check. Repeated calls only trigger another refresh.
     */
    public void LoadData() {
        if (pageController == null) {
            pageController = new BPageController(getView().getRecyclerView());
            pageController.setType(0);
            // Registers this presenter, so the controller calls onRequest for each page it needs.
            pageController.setRequest(this);
        }
        pageController.refresh();
    }

    /**
     * Called by the controller with a page number and the controller's own observer, so the page
     * data goes to the controller, not to this presenter. Sends the search text, an empty string,
     * the page and a fixed 10 to the search endpoint.
     */
    @Override
    public void onRequest(int page, Observer observer) {
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).getNewShopOrderListDataBySearch(search,"",page,10),observer);
    }

    public void cancleOrder(CancleOrderToNetWork cancleOrderToNetWork){
        // A load dialog is passed along with the request. On failure the exception message is
        // shown as a toast and the view gets no callback.
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).NewShopOrderCancle(cancleOrderToNetWork), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> stringCommonEntity) {
                // The view may be detached by the time the response arrives, so it is checked
                // before the callback runs.
                if (getView() != null)
                    getView().cancleOrderSuccess();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    public void getagreement(){
        // Fetches with the fixed arguments 5 and 7 and hands the response's data string to the
        // view. No load dialog is passed, and a failure produces no toast or callback.
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).getAnnouncement(5,7), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {

                if (getView() != null)
                    getView().setDoc_content(stringCommonEntity.getData());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

        });

    }

    public void payOrder(OrderPayToNetWork orderPayToNetWork){
        // On success the view gets both the request object it was given and the returned data
        // string, which the view receives as out_trade_no. A null response entity gives no
        // callback, and a failure shows an error toast.
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).NewShopPayOrder(orderPayToNetWork), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                if (getView() != null && stringCommonEntity != null)
                    getView().paySuccess(orderPayToNetWork,stringCommonEntity.getData());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    public void checkHasPayPwd(){
        // Passes the returned data string to the view as hasPwd. No dialog is passed, and a
        // failure leaves the view without any callback.
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).checkHasPayPwd(), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                if (getView() != null)
                    getView().checkPwdSuccess(stringCommonEntity.getData());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void sureOderGet(SureGetToNetWork sureGetToNetWork){
        // Follows the same shape as payOrder. It passes a load dialog, checks both the view and
        // the entity for null, and toasts the error on failure; sureGetSuccess fires only on a
        // non-null response.
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).NewShopOrderSureGet(sureGetToNetWork), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> stringCommonEntity) {
                if (getView() != null && stringCommonEntity != null)
                    getView().sureGetSuccess();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    public void deleteOrder(OrderDeleteToNetWork orderDeleteToNetWork){
        // Sends the given delete request. deleteSuccess fires only for a non-null response while a
        // view is attached; otherwise a failure shows an error toast.
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).NewShopOrderDelete(orderDeleteToNetWork), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> stringCommonEntity) {
                if (getView() != null && stringCommonEntity != null)
                    getView().deleteSuccess();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }


}
