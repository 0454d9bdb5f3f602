/*
 * Handles WeChat callbacks: it builds an IWXAPI with the configured app id and passes the
 * launching intent, and any later one, to handleIntent, which calls onReq or onResp here. A
 * show-message request is turned into a VIEW intent on an app deep link that carries the message's
 * extra data. A type-19 response is read as a mini-program launch result, mapped to code 0 or -1,
 * and published both on EventBus and as an ordered broadcast. An auth response shows a toast. The
 * ShareSDK message callback relaunches the app.
 */
package com.garnevio.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.garnevio.R;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler{
	private IWXAPI api;
	public static final String Wx_APP_ID = "YOUR_WX_APP_ID";
	private static final String TAG = "MicroMsg.SDKSample.WXEntryActivity";



	/**
	 * 微信发送请求到第三方应用时，会回调到该方法
	 */
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		if (msg != null) {
			// getLaunchIntentForPackage gives the app's main launch intent, so a message from
			// WeChat brings up the app's start screen.
			Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
			startActivity(iLaunchMyself);
		}
	}

	/**
	 * 微信请求展示消息时，会回调到该方法
	 */
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		// api is created here because onNewIntent uses it later.
		api = WXAPIFactory.createWXAPI(this, Wx_APP_ID);
		api.handleIntent(getIntent(), WXEntryActivity.this);
	}

	// 微信发送的请求将回调到onReq方法
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the new intent before it is handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	@Override
	public void onReq(BaseReq req) {
		// 4: 微信展示消息请求
		if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX
				&& req instanceof ShowMessageFromWX.Req) {
			// messageExt is appended as is as the key query parameter of the deep link.
			String extraData = ((ShowMessageFromWX.Req) req).message.messageExt;

			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setData(Uri.parse("app://okvoice/home?key="+extraData));
			startActivity(intent);
			// The activity closes once the request has been forwarded.
			finish();
		}
	}

	// 第三方app发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		Log.e("--TL--","微信回调");
		if (resp.getType() == 19) {
			// The cast happens only in this branch, and extMsg carries the result text.
			WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
			String extraData =launchMiniProResp.extMsg;

			Log.i("extraData",String.valueOf(extraData));

			// Example: an extMsg of "TRUE" or "true" gives code 0, and null or any other text
			// gives -1, because equalsIgnoreCase is called on the literal.
			int code = -1;
			if("true".equalsIgnoreCase(extraData)){
				code = 0;
			}
			// The same code goes to EventBus subscribers and to an ordered broadcast with action
			// "wxpay" limited to this package, so listeners of either kind get it.
			EquityPayResult eqPayResult = new EquityPayResult();
			eqPayResult.setCode(code);
			EventBus.getDefault().post(eqPayResult);


			Intent intent = new Intent();
			intent.setAction("wxpay");
			intent.setPackage(getPackageName());
			Bundle bundle = new Bundle();
			bundle.putInt("code",code);
			intent.putExtras(bundle);
			sendOrderedBroadcast(intent,null);

			finish();
		}else if(resp.getType()==ConstantsAPI.COMMAND_SENDAUTH){
			if (resp.errCode == BaseResp.ErrCode.ERR_OK){
				// 用户同意；进行数据传递和回调
				ToastUtils.show("授权成功");
			}else{
				// 用户取消或拒绝
				ToastUtils.show("授权失败");
			}
		}
	}
}
