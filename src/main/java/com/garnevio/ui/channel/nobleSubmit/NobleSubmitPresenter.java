/*
 * Issues the network calls behind the noble purchase screen, using the anchor and noble type ids
 * read from the launching intent. init stores those ids and loads the user's balance, so it must
 * run before submit. submit then dispatches by payment type: balance opens the noble directly and
 * finishes the activity, Alipay returns an order string handed to setAliPay, and WeChat prepay
 * fields are copied into a PayReq and sent to the WeChat app. checkHasPayPwd reports the server's
 * pay-password flag to checkPwdSuccess.
 */
package com.garnevio.ui.channel.nobleSubmit;

import android.content.Intent;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.elvatra.yychat.entity.WxEntity;
import com.garnevio.enumerate.PayTypeEnum;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NobleSubmitPresenter extends BasePresenter<NobleSubmitView> {
    /**
     * Only the balance request uses this id.
     */
    private String anchorId;
/**
 * All three payment requests send this id.
 */
String typeId;//贵族类型id
    @Override
    public void init(Intent intent) {
        // Both extras are read by these literal keys; a missing extra leaves the field null, and
        // that null is later passed to the requests.
        anchorId = intent.getStringExtra("INTENT_KEY_ANCHOR_ID");
        typeId = intent.getStringExtra("INTENT_KEY_NOBLE_TYPE_ID");
        myMoney();//我的益币
    }


    /**
     * Each enum value maps to one request method; BALANCE is reached only after the activity's
     * password check succeeds.
     */
    public void submit(PayTypeEnum mType) {
        switch (mType) {
            case BALANCE:
                balance();
                break;
            case ALIPAY:
                aliPay();
                break;
            case WECHAT:
                wxPay();
                break;
        }
    }


    /**
     * 我的余额
     */
    private void myMoney() {
        // Fetches the current user's balance by uid and passes the returned string to the view's
        // setMoney.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                        .myMoney(UserInfoUtil.getUserInfo().getUid()),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> state) {
                        getView().setMoney(state.getData());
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
     * Opens the noble for this anchor and type on the server. On success it shows the server's
     * message and finishes the activity directly, without opening the result screen that complete
     * uses.
     */
    private void balance() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                .openNoble(anchorId,typeId,X.user().getUserInfo().getUid())
                , new Observer<CommonEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity state) {
                        XToastUtil.showSuccess(state.getMessage());
                        mContext.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Requests a WeChat prepay order for typeId and, on a response, copies its seven fields one by
     * one into a PayReq.
     */
    public void wxPay() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).pay(typeId, "2", UserInfoUtil.getUserInfo().getUid(),2)
                , new Observer<CommonEntity<WxEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<WxEntity> responseBody) {
                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                        PayReq request = new PayReq();
                        request.appId = responseBody.getData().getAppid();
                        request.partnerId = responseBody.getData().getPartnerid();
                        request.prepayId = responseBody.getData().getPrepayid();
                        request.packageValue = responseBody.getData().getXpackage();
                        request.nonceStr = responseBody.getData().getNoncestr();
                        request.timeStamp = responseBody.getData().getTimestamp();
                        request.sign = responseBody.getData().getSign();

                        // Hands the request to the WeChat app; the activity learns the outcome
                        // from its PayResult subscriber.
                        api.sendReq(request);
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
     * The server returns signed Alipay order info as a string, which the view runs through the
     * Alipay SDK.
     */
    private void aliPay() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                        .openqxAliPay("1", "1", UserInfoUtil.getUserInfo().getUid(),null,typeId),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> state) {
                        // Skips the hand-off when no view is attached, for example after the
                        // activity has been destroyed.
                        if (getView() != null) {
                            getView().setAliPay(state.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server whether the user has a pay password and forwards the raw flag string to
     * checkPwdSuccess, which interprets it.
     */
    public void checkHasPayPwd() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                        .checkHasPayPwd(),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> state) {
                        getView().checkPwdSuccess(state.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
