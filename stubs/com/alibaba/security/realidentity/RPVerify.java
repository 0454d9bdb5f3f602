// Stand-in for the Alibaba real-person verification SDK (camera and liveness check, not served): no check can be run here, so every check ends at once
// (posted to the main thread) with AUDIT_NOT; nothing is ever verified.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {
    public static void start(Context context, String verifyToken, final RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onFinish(RPResult.AUDIT_NOT, "-1", "Real-person verification is not available");
            }
        });
    }
}
