/*
 * Each method builds a service with BaseApi.createApi, picks one endpoint and hands its request
 * plus an HttpObserver to BaseApi.request. Every callback that touches the view first checks
 * getView() for null, guarding against a detached view. Five methods also pass
 * LoadingUtil.showLoadDialog(getContext()) so a loading dialog covers the request; getOrderList
 * and checkHasPayPwd pass none. The methods share no state, so they can be called in any order.
 */
package com.velvotra.order.fragment;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.SearchUtils;
import com.velvotra.api.ShopApi;
import com.velvotra.data.NewPayOrderBean;
import com.garnevio.ui.okshop.order.fragment.data.CancleOrderToNetWork;
import com.velvotra.order.fragment.data.NewShopOrderListBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.SureGetToNetWork;
import com.velvotra.sureorder.data.OrderPayToNetWork;

import io.reactivex.disposables.Disposable;

/**
 * Network calls for the order list screen; each success is forwarded to NewShopOrderListView. A
 * failed list page goes to loadFail; the other error callbacks are empty, so their failures
 * produce no view callback.
 */
public class NewShopOrderListPresenter extends BasePresenter<NewShopOrderListView> {

    /**
     * Requests one page of 20 orders in the given state, filtered by the static search text
     * SearchUtils.oder_search, so changing that field affects the next page request.
     */
    public void getOrderList(String orderState, int page){
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopOrderListData(SearchUtils.oder_search,orderState,page,20), new HttpObserver<CommonEntity<PageEntity<NewShopOrderListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<NewShopOrderListBean>> commonEntity) {
                if (getView() != null) {
                    // The total page count reaches the view before the rows of the page.
                    getView().setTotalPage(commonEntity.getData().getTotalPages());
                    getView().setData(commonEntity.getData().getData());
                }
            }

            // onError and onErrorCode both call loadFail, so the view gets the same callback from
            // either error path.
            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }
        });
    }

    /**
     * The response body is ignored; any response reaching onNext counts as a successful cancel.
     */
    public void cancleOrder(CancleOrderToNetWork cancleOrderToNetWork){
        BaseApi.request(BaseApi.createApi(ShopApi.class).NewShopOrderCancle(cancleOrderToNetWork), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> commonEntity) {
                if (getView() != null) {
                    getView().cancleOrderSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

    public void getagreement() {
        // The two fixed arguments are sent unchanged on every call, and the returned string goes
        // straight to setDoc_content.
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(5,7), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                if (getView() != null) {
                    getView().setDoc_content(commonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * The request object is handed back with the returned NewPayOrderBean, so the view receives
     * the request that produced the result alongside it.
     */
    public void payOrder(OrderPayToNetWork orderPayToNetWork){
        BaseApi.request(BaseApi.createApi(ShopApi.class).NewShopPayOrder(orderPayToNetWork), new HttpObserver<CommonEntity<NewPayOrderBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewPayOrderBean> commonEntity) {
                // Unlike the other callbacks this one also checks the response for null; its data
                // is passed on as is, even if null.
                if (getView() != null && commonEntity != null) {
                    getView().paySuccess(orderPayToNetWork,commonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * Runs without a loading dialog; the server's answer reaches checkPwdSuccess as a raw string
     * for the view to interpret.
     */
    public void checkHasPayPwd(){
        BaseApi.request(BaseApi.createApi(HostApi.class).checkHasPayPwd(), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> data) {
                if (getView() != null) {
                    getView().checkPwdSuccess(data.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        });
    }

    public void sureOderGet(SureGetToNetWork sureGetToNetWork){
        // As in cancleOrder, the body is ignored and any onNext counts as success.
        BaseApi.request(BaseApi.createApi(ShopApi.class).NewShopOrderSureGet(sureGetToNetWork), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> commonEntity) {
                if (getView() != null) {
                    getView().sureGetSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

    public void deleteOrder(OrderDeleteToNetWork orderDeleteToNetWork){
        // Success is signalled only through deleteSuccess, with the response body ignored.
        BaseApi.request(BaseApi.createApi(ShopApi.class).NewShopOrderDelete(orderDeleteToNetWork), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> commonEntity) {
                if (getView() != null) {
                    getView().deleteSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

}
