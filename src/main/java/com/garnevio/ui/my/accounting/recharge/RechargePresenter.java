/*
 * Loads the account balance, starts a recharge order and fetches agreement text for the recharge
 * screen, handing each result to the RechargeView. Each method makes one request through BaseApi
 * with an RxJava Observer, and the result comes back asynchronously in onNext. Only the balance
 * request reports errors, as a toast. creatorder picks the WeChat or the Alipay endpoint from
 * payType. For WeChat, the server's payment fields are handed to the WeChat SDK here; for Alipay,
 * the returned string goes to the view. mContext must be an activity of the cast type, or the cast
 * throws ClassCastException.
 */
package com.garnevio.ui.my.accounting.recharge;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.elvatra.yychat.entity.WxEntity;
import com.garnevio.ui.my.accounting.data.AccountBlanceEntity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RechargePresenter  extends BasePresenter<RechargeView> {


    public void getBlance(){
        // The loading dialog passed as the last argument is handed to BaseApi.request with the
        // call; getagreement passes none.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).getMyAccountBlacn(), new Observer<CommonEntity<AccountBlanceEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<AccountBlanceEntity> value) {
                // The wrapper is checked, but its data may still be null when it reaches the view.
                if (value!=null){
                    getView().getBlanceSuccess(value.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors without a message, for example a bare exception with a null message, show
                // no toast.
                if (e!=null&&!StringUtils.isEmpty(e.getMessage())){
                    XToastUtil.showToast(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        },CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    // payType: 2 微信支付，1 支付宝
    public void creatorder(String price, int payType,String note) {
        // payType is sent to the server as a string, so 2 becomes "2"; any value other than 1 or 2
        // sends no request at all.
        if (payType==2){
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).rechargeWx(price, payType+"",note),
                    new Observer<CommonEntity<WxEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<WxEntity> entity) {
                            // The IWXAPI instance is created per response and used only for this
                            // one sendReq call.
                            final IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                            PayReq req = new PayReq();
                            // Every PayReq field is copied one to one from the server's WxEntity.
                            // entity.getData() must be non-null here, or the first access throws
                            // NullPointerException.
                            req.appId = entity.getData().getAppid();  //APP_ID
                            req.partnerId = entity.getData().getPartnerid(); //微信支付分配的商户号
                            req.prepayId = entity.getData().getPrepayid(); //预支付交易会话ID
                            req.packageValue = entity.getData().getXpackage();
                            req.nonceStr = entity.getData().getNoncestr(); //随机字符串
                            req.timeStamp = entity.getData().getTimestamp();
                            //时间戳
                            req.sign = entity.getData().getSign(); //签名

                            //执行跳转
                            iwxapi.sendReq(req);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));

        }
        else if(payType==1){
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).rechargezfb(price, payType+"",note),
                    new Observer<CommonEntity<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<String> entity) {
                            // The raw string from the Alipay endpoint goes to the view unchanged.
                            getView().setAliPay(entity.getData());
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
        }
    }

    public void getagreement() {
        // The arguments 5 and 7 are passed to getAnnouncement as they stand; no loading dialog is
        // shown for this request.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(5,7),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        getView().setDoc_content(entity.getData());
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
