/*
 * Requests the data and actions behind the unpaid-order detail screen and passes each result to
 * the OrderWaitPayDetailView held by BasePresenter. Goods paging, order detail, cancelling and
 * paying go through ShopApi, while the announcement text and the pay-password check go through
 * HostApi. Each public method builds one call with BaseApi.createApi, gives it to BaseApi.request
 * with an anonymous HttpObserver, then returns. Callbacks read getView() when they run and skip
 * the view if it is gone. Only getLikeList and checkHasPayPwd pass no dialog from
 * LoadingUtil.showLoadDialog, and no method depends on another having run first.
 */
package com.velvotra.order.detail.waitpaydetail;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.velvotra.data.NewPayOrderBean;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.CancleOrderToNetWork;
import com.velvotra.sureorder.data.OrderPayToNetWork;

import io.reactivex.disposables.Disposable;

public class OrderWaitPayDetailPresenter extends BasePresenter<OrderWaitPayDetailView> {

    /**
     * Same goods-page request as the wait-receipt screen: the page size is fixed at 20, items are
     * sorted by hot_number descending, and both error paths end the page with loadFail.
     */
    public void getLikeList(int page){
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopAllGoodsByType("","","hot_number","DESC",page,20), new HttpObserver<CommonEntity<PageEntity<NewShopListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<NewShopListBean>> commonEntity) {
                if (getView() != null) {
                    getView().setTotalPage(commonEntity.getData().getTotalPages());
                    getView().setData(commonEntity.getData().getData());
                }

            }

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
     * Success passes the order bean and both failure paths pass null, so loadOrderDetailSuccess
     * has to treat null as an order that could not be loaded.
     */
    public void loadOrderDetail(String orderId) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopOrderDetailInfo(orderId),
                new HttpObserver<CommonEntity<NewShopOrderDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> commonEntity) {
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(commonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(null);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(null);
                }
            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * Cancels the order described by cancleOrderToNetWork. Failures reach no view method, so
     * cancleOrderSuccess is the only outcome the screen hears about.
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
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * Fetches an announcement text from HostApi with the fixed arguments 5 and 7 and gives the
     * returned string to setDoc_content; failures leave the view untouched.
     */
    public void getagreement() {
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(5,7), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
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
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * Submits payment for the order in orderPayToNetWork. On success the same request object is
     * handed back to paySuccess along with the NewPayOrderBean, so the view sees both what was
     * sent and what the server returned.
     */
    public void payOrder(OrderPayToNetWork orderPayToNetWork){
        BaseApi.request(BaseApi.createApi(ShopApi.class).NewShopPayOrder(orderPayToNetWork), new HttpObserver<CommonEntity<NewPayOrderBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewPayOrderBean> commonEntity) {
                // Unlike the other callbacks, this one also checks that the response entity is not
                // null before reading its data.
                if (getView() != null&&commonEntity!=null) {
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
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * Asks HostApi whether a payment password exists and passes the returned string to
     * checkPwdSuccess without reading it, leaving its meaning to the view; errors produce no
     * callback.
     */
    public void checkHasPayPwd() {
        BaseApi.request(BaseApi.createApi(HostApi.class).checkHasPayPwd(), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                if (getView() != null) {
                    getView().checkPwdSuccess(stringCommonEntity.getData());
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

}
