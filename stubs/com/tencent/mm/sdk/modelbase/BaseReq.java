// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, superseded and not served): a request handed to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
