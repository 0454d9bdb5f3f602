// Stand-in for the MobTech ShareSDK, which no registry serves: sharing and third-party sign-in need the other apps
// and the maker's servers, so every sign-in or share ends in onCancel (posted to the main thread) and no account is kept.
// The activity WeChat would call back into; WeChat never calls here, so the two hooks are only overridable.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
