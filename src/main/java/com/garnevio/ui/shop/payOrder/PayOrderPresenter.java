/*
 * Turns the pay screen's requests into Api calls and routes the replies. Order creation hands the
 * new order to setData, and Alipay returns an order string for the view's setPay. WeChat builds a
 * PayReq and sends it to the WeChat app, and coin payment opens the result screen from here. Each
 * call reads the current user from UserInfoUtil and casts mContext to XBaseActivity, and only the
 * three pay calls pass a loading dialog.
 */
package com.garnevio.ui.shop.payOrder;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.OrderNumEntity;
import com.elvatra.yychat.entity.WxEntity;
import com.garnevio.ui.shop.payResult.PayResultActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PayOrderPresenter extends BasePresenter<PayOrderView> {
    /**
     * Nothing is read from the intent, because the activity passes every value as a method
     * argument.
     */
    @Override
    public void init(Intent intent) {

    }
    /**
     * @param address 用户收货地址ID
     * @param businessUserid 商家用户ID
     */
    public void addOrderBuy(String goodsId,String goodsNum,String specKey,String address,String consignee,String phoneNumber,String businessUserid,String specName) {
        // Noble level, uid and isBuy come from the stored user, so a user must be loaded before
        // this is called. onNext passes getData to setData whatever the reply's status is.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).addOrderBuy(goodsId,goodsNum,specKey,address,consignee,UserInfoUtil.getUserInfo().getNobleLevel()+"",phoneNumber,UserInfoUtil.getUserInfo().getUid(),businessUserid,specName,UserInfoUtil.getUserInfo().getIsBuy()), new Observer<CommonEntity<OrderNumEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final CommonEntity<OrderNumEntity> orderNumEntityCommonEntity) {
                getView().setData(orderNumEntityCommonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * @param carIds    格式：carId,carId,carId,？
     * @param address 用户收货地址ID
     * @param businessUserId 商家用户ID
     */
    public void addOrder(String carIds,String address,String consignee,String phoneNumber,String businessUserId) {
        // Same flow as addOrderBuy, but for comma-joined cart ids, and a transport error is shown
        // as a toast.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).addOrder(carIds,address,consignee,UserInfoUtil.getUserInfo().getNobleLevel()+"",phoneNumber,UserInfoUtil.getUserInfo().getUid(),businessUserId,UserInfoUtil.getUserInfo().getIsBuy()), new Observer<CommonEntity<OrderNumEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final CommonEntity<OrderNumEntity> orderNumEntityCommonEntity) {
                getView().setData(orderNumEntityCommonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 发起微信支付请求
     * @param orderNo
     * @param payId
     */
    public void paywx(String orderNo,String payId) {
        // Every pay call in this class sends the same fixed 2 as its last argument.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).pay(orderNo,payId, UserInfoUtil.getUserInfo().getUid(),2), new Observer<CommonEntity<WxEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final CommonEntity<WxEntity> wxEntityCommonEntity) {
                // Every PayReq field, including sign, comes from the server reply, so nothing is
                // signed on the device and sendReq only hands the request to the WeChat app. The
                // activity then waits for a PayResult event.
                IWXAPI api =WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");

                PayReq request = new PayReq();
                request.appId=wxEntityCommonEntity.getData().getAppid();
                request.partnerId=wxEntityCommonEntity.getData().getPartnerid();
                request.prepayId=wxEntityCommonEntity.getData().getPrepayid();
                request.packageValue=wxEntityCommonEntity.getData().getXpackage();
                request.nonceStr=wxEntityCommonEntity.getData().getNoncestr();
                request.timeStamp=wxEntityCommonEntity.getData().getTimestamp();
                request.sign=wxEntityCommonEntity.getData().getSign();
                api.sendReq(request);  // 发起支付

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,"加载中"));
    }


    /**
     * 发起支付宝支付请求
     * @param orderNo
     * @param payId
     */
    public void payzfb(String orderNo,String payId) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).payzfb(orderNo,payId, UserInfoUtil.getUserInfo().getUid(),2), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final CommonEntity<String> stringCommonEntity) {
                // The returned string is handed unchanged to setPay, which passes it to Alipay's
                // payV2.
                getView().setPay(stringCommonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,"加载中"));
    }


    /**
     * 快币支付
     */
    public void paykb(String orderId,String payId) {
        // Uses the payzfb call with the coin type as payId, and decides the outcome here rather
        // than in the activity. Data equal to the fixed success text opens the success screen and
        // finishes the activity, and any other text opens the failure screen. Either way, the text
        // is then shown as a toast.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).payzfb(orderId,payId, UserInfoUtil.getUserInfo().getUid(),2), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final CommonEntity<String> stringCommonEntity) {
                if(stringCommonEntity.getData().equals("支付成功")){
                    Intent intent=new Intent(mContext, PayResultActivity.class);
                    intent.putExtra("type","1");//成功
                    // orderId is whatever the activity passed, which is the order number in both
                    // of its branches. So this result screen gets an order number, while the
                    // activity's own paths send orderNumEntity's order id for newly created
                    // orders.
                    intent.putExtra("orderid",orderId);
                    mContext.startActivity(intent);
                    mContext.finish();
                }else {
                    Intent intent=new Intent(mContext, PayResultActivity.class);
                    intent.putExtra("type","2");//失败
                    intent.putExtra("orderid",orderId);
                    mContext.startActivity(intent);
                }
                XToastUtil.showToast(stringCommonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,"加载中"));
    }

}
