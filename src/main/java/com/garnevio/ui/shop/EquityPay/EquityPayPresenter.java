/*
 * Places a gift-goods equity order on the server and, when the server reports success, passes the
 * returned order number and user id to one of three payment requests chosen by payType 1, 2 or 3.
 * Any other payType places the order but starts no payment. Type 1 hands the server's string to
 * the view's setPay. Type 2 builds a WeChat PayReq from the returned fields and sends it through
 * the WeChat SDK. Type 3 reads the returned string as a result message and, on the success text,
 * upgrades the local user and moves on to NewTeamActivity. Every request except getSuperUser shows
 * a loading dialog and casts mContext to XBaseActivity, so the presenter needs such an activity as
 * its context.
 */
package com.garnevio.ui.shop.EquityPay;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.EquityOrderEntity;
import com.elvatra.yychat.entity.WxEntity;
import com.garnevio.ui.my.team.NewTeamActivity;
import com.garnevio.ui.okshop.OpenEquitySuccessEvent;
import com.garnevio.ui.shop.EquityPay.data.EquitySuperEntity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class EquityPayPresenter extends BasePresenter<EquityPayView> {
    @Override
    public void init(Intent intent) {

    }

    /**
     * 新接口 购买礼品
     */
    public void addEquityGoodsOrder(int payType, String goodsId, String name, String phone, String address, int amount, String remark) {
        // payType is not sent to the order endpoint; it is only read after the reply to pick the
        // payment request. The submit view is made clickable again in every callback, so it never
        // stays disabled after a reply or an error.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).addEquityGoodsOrder(goodsId, name, phone, address, amount, remark), new Observer<CommonEntity<EquityOrderEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                getView().getTvSuer().setClickable(true);
            }

            @Override
            public void onNext(CommonEntity<EquityOrderEntity> commonEntity) {
                getView().getTvSuer().setClickable(true);
                // When isSuccess is false nothing is shown and no payment request is made.
                if (commonEntity.isSuccess()) {
                    if (payType == 1) {
                        // The order reply supplies both the order number and the numeric user id,
                        // which each payment request sends as strings.
                        getZfbPay(commonEntity.getData().getOrderNo(), payType, commonEntity.getData().getUserId());
                    } else if (payType == 2) {
                        getWXpay(commonEntity.getData().getOrderNo(), payType, commonEntity.getData().getUserId());
                    } else if (payType == 3) {
                        getkbPay(commonEntity.getData().getOrderNo(), payType, commonEntity.getData().getUserId());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
                getView().getTvSuer().setClickable(true);
            }

            @Override
            public void onComplete() {
                getView().getTvSuer().setClickable(true);
            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    public void updateLevel() {
    }

    private String morderNo = "";

    private void getkbPay(String orderNo, int payType, int userId) {
        morderNo = orderNo;
        // Uses the same payzfb endpoint and arguments as getZfbPay, but reads the reply as a
        // result message instead of passing it to the view.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).payzfb(orderNo, payType + "", userId + "", 1), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                // Only the exact success text starts the upgrade path; any other text is only
                // shown as a toast.
                if (commonEntity.getData().equals("支付成功")) {
                    // Sets the isBuy flag on the locally cached user to "2" so later reads of the
                    // cached user see the purchase without a new fetch.
                    UserInfoUtil.getUserInfo().setIsBuy("2");
                    // Announces the completed purchase on the default EventBus with the tag
                    // "kbpay" for any subscriber.
                    EventBus.getDefault().post(new OpenEquitySuccessEvent("kbpay"));
                    updateLevel();
                    // The pay screen is finished before NewTeamActivity starts, so back navigation
                    // does not return to it.
                    mContext.finish();
                    Intent intent = new Intent(mContext, NewTeamActivity.class);
                    mContext.startActivity(intent);
                }
                // The message is shown as a toast on both the success and the failure path.
                XToastUtil.showToast(commonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * 微信支付
     */
    private void getWXpay(String orderNo, int payType, int userId) {
        morderNo = orderNo;
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).pay(orderNo, payType + "", userId + "", 1), new Observer<CommonEntity<WxEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<WxEntity> commonEntity) {
                IWXAPI api;
                // The app id given to createWXAPI is a fixed literal, while req.appId below comes
                // from the server reply.
                api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");

                PayReq req = new PayReq();
                req.appId = commonEntity.getData().getAppid();
                req.partnerId = commonEntity.getData().getPartnerid();
                req.prepayId = commonEntity.getData().getPrepayid();
                req.packageValue = commonEntity.getData().getXpackage();
                req.nonceStr = commonEntity.getData().getNoncestr();
                req.timeStamp = commonEntity.getData().getTimestamp();
                req.sign = commonEntity.getData().getSign();
                // sendReq hands the request to the WeChat app; the result of the payment does not
                // come back through this observer.
                api.sendReq(req);


            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }


    /**
     * 阿里支付
     */
    private void getZfbPay(String orderNo, int payType, int userId) {
        morderNo = orderNo;
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).payzfb(orderNo, payType + "", userId + "", 1), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                // The server string is passed on as is; the view's setPay is the Alipay path.
                getView().setPay(commonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }


    public void getSuperUser() {
        // Runs without an activity argument and without a loading dialog. Errors are ignored, and
        // the null checks skip the callback when the view is already detached or the reply is
        // empty.
        BaseApi.request(BaseApi.createApi(Api.class).getSuperUser(), new Observer<CommonEntity<EquitySuperEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<EquitySuperEntity> commonEntity) {
                if (getView() != null && commonEntity != null) {
                    getView().getSuperSuccess(commonEntity.getData());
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
