/*
 * Runs a payment passed in through the intent, then closes. With type "2" it fills a WeChat PayReq
 * from a serialized WxEntity, sends it, asks the chat app to resync friends and finishes at once.
 * Any other type runs the Alipay PayTask on a background thread with the order string from the
 * "data" extra. That result comes back to mHandler on the main thread, which posts a
 * NewFriendEntity through EventBus with code 0 for status "9000" and code 1 otherwise, then
 * finishes.
 */
package com.garnevio.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.NewFriendEntity;
import com.elvatra.yychat.entity.WxEntity;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.wxapi.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_wxzf)
public class WXActivity extends BaseActivity {
    /**
     * The what value that marks an Alipay result; mHandler ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    private String data;
    private String type;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();//同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        Log.e("----->>", "支付");
                        // Success always makes a fresh entity with code 0. The failure branch
                        // reuses an existing one if there is one. EventBus subscribers get the
                        // event before the screen closes.
                        newFriendEntity = new NewFriendEntity();
                        newFriendEntity.setCode(0);
                        EventBus.getDefault().post(newFriendEntity);
                        finish();
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else {
                        if (newFriendEntity == null) {
                            newFriendEntity = new NewFriendEntity();
                        }
                        newFriendEntity.setCode(1);
                        EventBus.getDefault().post(newFriendEntity);
                        finish();
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
    /**
     * Kept as a field, so the failure branch can reuse an entity made earlier.
     */
    NewFriendEntity newFriendEntity;


    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        type = getIntent().getStringExtra("type");
        if (type.equals("2")) {
            WxEntity wxEntity = (WxEntity) intent.getSerializableExtra("data");
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
            PayReq req = new PayReq();
            req.appId = wxEntity.getAppid();
            req.partnerId = wxEntity.getPartnerid();
            req.prepayId = wxEntity.getPrepayid();
            req.packageValue = wxEntity.getXpackage();
            req.nonceStr = wxEntity.getNoncestr();
            req.timeStamp = wxEntity.getTimestamp();
            req.sign = wxEntity.getSign();
            // The WeChat branch does not wait for a result: it syncs friends and finishes right
            // after sending.
            api.sendReq(req);
            YChatApp.getInstance_1().getContacts().syncFriends();
            finish();
        } else {
            data = getIntent().getStringExtra("data");
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(mContext);
                    // payV2 blocks until the Alipay flow ends, which is why it runs on payThread;
                    // true asks the SDK to show its loading UI.
                    Map<String, String> result = alipay.payV2(data, true);
                    Log.i("msp", result.toString());

                    // The result map travels as msg.obj, and handleMessage casts it back to
                    // Map<String, String>.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

    }

    @Override
    protected XBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {


    }


}
