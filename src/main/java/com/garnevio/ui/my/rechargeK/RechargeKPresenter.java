/*
 * Creates a recharge order on the server and starts the matching payment. When type is "2",
 * creatorder sends the amount, type and uid to the WeChat endpoint, builds a WeChat PayReq from
 * the returned fields and sends it to the WeChat app. Otherwise it calls the Alipay endpoint and
 * hands the returned order string to the view's setPay. Each request shows a loading dialog while
 * it runs, and errors are ignored.
 */
package com.garnevio.ui.my.rechargeK;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.elvatra.yychat.entity.WxEntity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RechargeKPresenter extends BasePresenter<RechargeKView> {
    public void creatorder( String money, final String type, String uid) {
        // TextUtils.equals also accepts null, so a null type, like any value other than "2", takes
        // the Alipay branch.
        if(TextUtils.equals("2",type)){
            BaseApi.request((XBaseActivity)mContext,
                    BaseApi.createApi(Api.class).rechargeWx(money, type, uid),
                    new Observer<CommonEntity<WxEntity>>() {
                        @Override
                        public void onError(Throwable t) {
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(CommonEntity<WxEntity> t) {
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");

                            PayReq request = new PayReq();
                            // Every signing field of the request is copied unchanged from the
                            // server's response, so the server must return a complete signed
                            // prepay order.
                            request.appId = t.getData().getAppid();
                            request.partnerId = t.getData().getPartnerid();
                            request.prepayId= t.getData().getPrepayid();
                            request.packageValue = t.getData().getXpackage();
                            request.nonceStr=t.getData().getNoncestr();
                            request.timeStamp= t.getData().getTimestamp();
                            request.sign= t.getData().getSign();
                            api.sendReq(request);

                        }

                        @Override
                        public void onComplete() {
                        }
                    }, CustomDialogUtil.showLoadDialog(mContext,"加载中"));
        }else{
            BaseApi.request((XBaseActivity)mContext,
                    BaseApi.createApi(Api.class).rechargezfb(money,type,uid),
                    new Observer<CommonEntity<String>>() {
                        @Override
                        public void onError(Throwable t) {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(final CommonEntity<String> data) {
                            // The data is the Alipay order string; the activity runs the payment
                            // and handles its result.
                            getView().setPay(data.getData());
                        }

                        @Override
                        public void onComplete() {

                        }
                    }, CustomDialogUtil.showLoadDialog(mContext,"加载中"));
        }
    }

    /**
     * Nothing is read from the intent; orders start only from creatorder.
     */
    @Override
    public void init(Intent intent) {

    }
}
