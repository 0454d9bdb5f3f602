// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, superseded and not served).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands a request to WeChat; false when it could not be handed on. */
    boolean sendReq(BaseReq req);
}
