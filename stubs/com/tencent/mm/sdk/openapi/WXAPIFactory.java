// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, superseded and not served). WeChat is not installed here, so
// no request reaches it: sendReq answers false and no payment result ever comes back (the order stays UNPAID).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return false;
            }

            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
