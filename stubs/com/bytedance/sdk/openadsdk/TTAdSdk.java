// Stand-in for the Pangle (ByteDance) ad SDK, which no registry serves: there is never an ad to show.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
