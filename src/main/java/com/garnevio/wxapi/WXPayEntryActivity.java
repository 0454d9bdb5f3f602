/*
 * Receives WeChat Pay results. The launching intent and any later one go to an IWXAPI built with
 * the configured app id, which calls onResp. For the pay response type, the SDK's errCode is sent
 * on unchanged as three EventBus events and an ordered in-package "wxpay" broadcast, and then the
 * activity closes. Requests are ignored, and a type-19 response is only logged.
 */
package com.garnevio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garnevio.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	public static final String Wx_APP_ID = "YOUR_WX_APP_ID";
	private IWXAPI api;

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		
    	api = WXAPIFactory.createWXAPI(this, Wx_APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent() match the intent being handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: 微信支付结果
		if (resp.getType() == 5) {
			// Unlike the 0/-1 mapping in WXEntryActivity, the raw errCode is passed on, so
			// receivers see the SDK's codes directly.
			int code = resp.errCode;
			PayResult payResult = new PayResult();
			payResult.setCode(code);
			EventBus.getDefault().post(payResult);

			EquityPayResult eqPayResult = new EquityPayResult();
			eqPayResult.setCode(code);
			EventBus.getDefault().post(eqPayResult);

			NameAuthResult nameAuthResult = new NameAuthResult();
			nameAuthResult.setCode(code);
			EventBus.getDefault().post(nameAuthResult);

			// The broadcast has the same action, package and "code" extra as the one
			// WXEntryActivity sends, so one receiver can handle both.
			Intent intent = new Intent();
			intent.setAction("wxpay");
			intent.setPackage(getPackageName());
			Bundle bundle = new Bundle();
			bundle.putInt("code",code);
			intent.putExtras(bundle);
			sendOrderedBroadcast(intent,null);

			// The activity closes only after every event and the broadcast have been sent.
			finish();
		}
		else if (resp.getType() == 19) {
			Log.e("--TL--","微信回调");
		}
	}
}
