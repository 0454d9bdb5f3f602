/*
 * Drives a checkout screen's server calls: account balance, an agreement text, paying an order,
 * whether a payment password exists, and whether an order's payment really completed. Each method
 * sends one request through BaseApi.request and hands the data of a successful response to the
 * matching CashierView method. Every onNext first checks getView() against null, so a response is
 * dropped when no view is attached. The balance, pay and pay-status calls also pass a loading
 * dialog built from getContext(); the agreement and password checks pass none. The error callbacks
 * are empty, so on failure the view gets no call.
 */
package com.velvotra.cashier;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.velvotra.cashier.data.BlanceBean;
import com.velvotra.data.NewPayOrderBean;
import com.velvotra.sureorder.data.OrderPayToNetWork;

import io.reactivex.disposables.Disposable;

public class CashierPresenter extends BasePresenter<CashierView> {
    /**
     * Fetches balances through ShopApi.getMyAccountBlacn and passes the BlanceBean to setBlance;
     * that bean's amount getters turn empty values into "0".
     */
    public void getBalance(){
        // Besides the observer, passes LoadingUtil.showLoadDialog(getContext()) as a further
        // request argument.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getMyAccountBlacn(), new HttpObserver<CommonEntity<BlanceBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<BlanceBean> response) {
                // Skips the update when getView() returns null, as when no view is attached.
                if (getView() != null) {
                    getView().setBlance(response.getData());
                }
            }

            // Empty: a failed request calls no view method and leaves the screen as it was.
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

    public void getagreement() {
        // Requests the announcement with the fixed arguments 5 and 7 and no loading dialog; the
        // returned text goes to setDoc_content.
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(5, 7), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (getView() != null) {
                    getView().setDoc_content(entity.getData());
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

    /**
     * Sends the given order to NewShopPayOrder; a loading dialog is passed as with getBalance.
     */
    public void payOrder(OrderPayToNetWork orderPayToNetWork){
        BaseApi.request(BaseApi.createApi(ShopApi.class).NewShopPayOrder(orderPayToNetWork), new HttpObserver<CommonEntity<NewPayOrderBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewPayOrderBean> entity) {
                if (getView() != null) {
                    // Hands the view both the request object it sent and the returned
                    // NewPayOrderBean, so it can read the order alongside the result.
                    getView().paySuccess(orderPayToNetWork,entity.getData());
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
     * Asks whether a payment password is set; the answer comes as a String and is passed unchanged
     * to checkPwdSuccess, with no loading dialog.
     */
    public void checkHasPayPwd(){
        BaseApi.request(BaseApi.createApi(HostApi.class).checkHasPayPwd(), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (getView() != null) {
                    getView().checkPwdSuccess(entity.getData());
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

    /**
     * 检查是否真的支付完成
     */
    public void checkPayStatus(String ordercode){
        // Queries the payment state of the given order code; the Boolean from the response goes to
        // setCheckPayStus unchanged.
        BaseApi.request(BaseApi.createApi(ShopApi.class).checkPayStatus(ordercode), new HttpObserver<CommonEntity<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Boolean> entity) {
                if (getView() != null) {
                    getView().setCheckPayStus(entity.getData());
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
}
