/*
 * Starts payment for an order over one of three routes, each sending the order id, pay type and
 * current user's uid to the server. paywx turns the server's WeChat parameters into a PayReq and
 * sends it through the WeChat SDK. payzfb hands the returned order string to the view's setPay,
 * which launches Alipay. paykb reads the returned message and opens PayResultActivity. Every route
 * shows the exception message as a toast on error.
 */
package com.garnevio.ui.my.shop.myOrder;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.elvatra.yychat.entity.WxEntity;
import com.garnevio.ui.shop.payResult.PayResultActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class MyOrderPresenter extends BasePresenter<MyOrderView> {

    @Override
    public void init(Intent intent) {

    }

    /**
     * The response's WxEntity fields are copied one to one into the PayReq. Its appId therefore
     * comes from the server, not from the id used to create the API handle.
     */
    public void paywx(String orderId, String payType) {
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext,
                api.pay(orderId, payType, UserInfoUtil.getUserInfo().getUid(), 2),
                new Observer<CommonEntity<WxEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CommonEntity<WxEntity> t) {
                        IWXAPI api;
                        api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");
                        PayReq payReq = new PayReq();
                        payReq.appId = t.getData().getAppid();
                        payReq.partnerId = t.getData().getPartnerid();
                        payReq.prepayId = t.getData().getPrepayid();
                        payReq.packageValue = t.getData().getXpackage();
                        payReq.nonceStr = t.getData().getNoncestr();
                        payReq.timeStamp = t.getData().getTimestamp();
                        payReq.sign = t.getData().getSign();
                        // sendReq hands the request to the WeChat app. The outcome is not
                        // delivered to this observer.
                        api.sendReq(payReq);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        XToastUtil.showToast(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The response data is the Alipay order string. setPay runs the SDK on a worker thread and
     * reports success or failure by toast.
     */
    public void payzfb(String orderId, String payType) {
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext,
                api.payzfb(orderId, payType, UserInfoUtil.getUserInfo().getUid(), 2),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CommonEntity<String> t) {
                        getView().setPay(t.getData());

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        XToastUtil.showToast(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the payzfb request with payType "3" from the activity. The response string itself is
     * the result message.
     */
    public void paykb(String orderId, String payType) {
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext,
                api.payzfb(orderId, payType, UserInfoUtil.getUserInfo().getUid(), 2),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull CommonEntity<String> t) {
                        // An exact match on the success text opens PayResultActivity with type "1"
                        // and finishes this screen. Any other text opens it with type "2" and
                        // keeps this screen open. Both carry the order id.
                        if (t.getData().equals("支付成功")) {
                            Intent intent = new Intent(mContext, PayResultActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("orderid", orderId);
                            mContext.startActivity(intent);
                            mContext.finish();
                        } else {
                            Intent intent = new Intent(mContext, PayResultActivity.class);
                            intent.putExtra("type", "2");
                            intent.putExtra("orderid", orderId);
                            mContext.startActivity(intent);
                        }
                        // Shows the server's message whichever branch ran.
                        XToastUtil.showToast(t.getData());

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
