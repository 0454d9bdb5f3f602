// Stand-in for the Alibaba real-person verification SDK (camera and liveness check, not served): told how a check ended.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult result, String code, String message);
}
