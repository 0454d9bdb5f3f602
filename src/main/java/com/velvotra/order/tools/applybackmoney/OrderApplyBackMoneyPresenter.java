/*
 * Sends the refund screen's order requests through BaseApi and passes each outcome to the attached
 * OrderApplyBackMoneyView. loadOrderDetail fetches one order's detail and gives the view either
 * its data or null, so the view gets a single callback for success and for both failure paths.
 * backMoneyWithGoods and BackMonetWithOutGoods post the same ApplyBackMoneyToNetWork body to two
 * different ShopApi endpoints and differ only in which view success method they call. Each request
 * is passed the dialog from LoadingUtil.showLoadDialog(getContext()) as its third argument, and
 * every callback checks getView() first, since the view may be detached when the response arrives.
 */
package com.velvotra.order.tools.applybackmoney;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.tools.applybackmoney.data.ApplyBackMoneyToNetWork;

import io.reactivex.disposables.Disposable;

public class OrderApplyBackMoneyPresenter extends BasePresenter<OrderApplyBackMoneyView> {
    /**
     * Both the coded error and the general error report null, so the view cannot tell a failed
     * request from a missing order and must treat null as failure.
     */
    public void loadOrderDetail(String orderNo){
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopOrderDetailInfo(orderNo), new HttpObserver<CommonEntity<NewShopOrderDetailBean>>() {
            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> value) {
                if(getView()!=null){
                    getView().loadOrderDetailSuccess(value.getData());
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

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(null);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * The response body is not read, which is why it is typed as Object; reaching onNext alone
     * calls backmoneywithGoodsSuccess.
     */
    public void backMoneyWithGoods(ApplyBackMoneyToNetWork applyBackMoneyToNetWork){
        BaseApi.request(BaseApi.createApi(ShopApi.class).NewShopOrderBackMoneyWithGoods(applyBackMoneyToNetWork), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onNext(CommonEntity<Object> value) {
                if(getView()!=null){
                    getView().backmoneywithGoodsSuccess();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {
                // BaseApi shows a lost connection's message and a 202's, but no other code's. The
                // form stays filled in, so it can be sent again.
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * Same flow as backMoneyWithGoods, sent to the NewShopOrderBackMoneyWithOutGoods endpoint and
     * reporting through backmoneywithoutGoodsSuccess.
     */
    public void  BackMonetWithOutGoods(ApplyBackMoneyToNetWork applyBackMoneyToNetWork){
        BaseApi.request(BaseApi.createApi(ShopApi.class).NewShopOrderBackMoneyWithOutGoods(applyBackMoneyToNetWork), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onNext(CommonEntity<Object> value) {
                if(getView()!=null){
                    getView().backmoneywithoutGoodsSuccess();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {
                // BaseApi shows a lost connection's message and a 202's, but no other code's. The
                // form stays filled in, so it can be sent again.
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }
}
