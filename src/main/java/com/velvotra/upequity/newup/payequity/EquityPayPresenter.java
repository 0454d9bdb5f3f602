/*
 * Creates an equity goods order on the server and, once it succeeds, requests payment data for the
 * chosen channel and hands it on. addEquityGoodsOrder is the entry point: on a successful order it
 * picks one of three private methods by payType, and each sends a second request built from the
 * returned order number and user id. Two of those methods pass the server's string to the view,
 * while the WeChat one builds a PayReq and sends it through the WeChat SDK. The view's button from
 * getTvSuer is made clickable again when the order call answers or fails. getSuperUser is a
 * separate fetch whose result goes to getSuperSuccess.
 */
package com.velvotra.upequity.newup.payequity;

import com.elvatra.yychat.entity.WxEntity;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.garnevio.entity.EquityOrderEntity;
import com.garnevio.ui.shop.EquityPay.data.EquitySuperEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

public class EquityPayPresenter extends BasePresenter<EquityPayView> {

    /**
     * payType is not sent with the order; it only decides which payment request follows. A value
     * other than 1, 2 or 3 creates the order and then stops with no payment call.
     */
    public void addEquityGoodsOrder(int payType, String shopId, String goodsId, String skuId, String addressId, int number, String remark){
        BaseApi.request(BaseApi.createApi(ShopApi.class).addEquityGoodsOrder(shopId, goodsId, skuId, addressId, number, remark), new HttpObserver<CommonEntity<EquityOrderEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<EquityOrderEntity> tCommonEntity) {
                // Runs on every answer, successful or not, so the user can press the button again.
                getView().getTvSuer().setClickable(true);
                // An unsuccessful envelope does nothing beyond re-enabling the button.
                if(tCommonEntity.isSuccess()){
                    if(payType == 1){//支付宝支付
                        getZfbPay(tCommonEntity.getData().getOrderNo(),payType,tCommonEntity.getData().getUserId());
                    }else if(payType == 2){//微信支付
                        getWXpay(tCommonEntity.getData().getOrderNo(),payType,tCommonEntity.getData().getUserId());
                    }else if(payType == 3){//开宝支付
                        getkbPay(tCommonEntity.getData().getOrderNo(),payType,tCommonEntity.getData().getUserId());
                    }
                }
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {
                // Transport failures also re-enable the button; nothing else is shown to the user.
                getView().getTvSuer().setClickable(true);
            }

            @Override
            public void onComplete() {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * 开宝支付
     * @param orderNo
     * @param payType
     * @param userId
     */
    private void getkbPay(String orderNo,int payType,int userId ){
        // Uses the same payzfb endpoint as getZfbPay, told apart only by the payType string ("3"
        // here). The ints become strings by concatenation, so userId 42 is sent as "42".
        BaseApi.request(BaseApi.createApi(ShopApi.class).payzfb(orderNo,payType+"",userId+"",1), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // Drops the result if the view has already detached.
                if (getView() != null){
                    getView().kbPaySuccess(stringCommonEntity.getData());
                }

            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * 获取微信支付数据源
     * @param orderNo
     * @param payType
     * @param userId
     */
    private void getWXpay(String orderNo,int payType,int userId ){
        // Calls pay rather than payzfb, since this channel returns a structured WxEntity instead
        // of a plain string.
        BaseApi.request(BaseApi.createApi(ShopApi.class).pay(orderNo,payType+"",userId+"",1), new HttpObserver<CommonEntity<WxEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<WxEntity> wxEntityCommonEntity) {

                // Copies the server-signed fields unchanged into a PayReq and sends it to the
                // WeChat app; packageValue is the fixed "Sign=WXPay". No payment result is read in
                // this method.
                IWXAPI iwxapi= WXAPIFactory.createWXAPI(getContext(),"YOUR_WECHAT_APP_ID");
                PayReq req = new PayReq();
                req.appId = wxEntityCommonEntity.getData().getAppid();
                req.partnerId = wxEntityCommonEntity.getData().getPartnerid();
                req.prepayId = wxEntityCommonEntity.getData().getPrepayid();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = wxEntityCommonEntity.getData().getNoncestr();
                req.timeStamp = wxEntityCommonEntity.getData().getTimestamp();
                req.sign = wxEntityCommonEntity.getData().getSign();
                iwxapi.sendReq(req);
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, LoadingUtil.showLoadDialog(getContext()));

    }

    private void getZfbPay(String orderNo,int payType,int userId ){
        // Sends payType "1" to payzfb and passes the returned string straight to setPay.
        BaseApi.request(BaseApi.createApi(ShopApi.class).payzfb(orderNo,payType+"",userId+"",1), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                getView().setPay(stringCommonEntity.getData());
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * Unlike the payment requests, this one shows no loading dialog.
     */
    public void getSuperUser(){
        BaseApi.request(BaseApi.createApi(ShopApi.class).getSuperUser(), new HttpObserver<CommonEntity<EquitySuperEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<EquitySuperEntity> equitySuperEntityCommonEntity) {
                // Checks both the view and the envelope; the data it forwards may itself still be
                // null.
                if(getView() != null && equitySuperEntityCommonEntity != null){
                    getView().getSuperSuccess(equitySuperEntityCommonEntity.getData());
                }
            }

            @Override
            public void onErrorCode(Throwable e) {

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
