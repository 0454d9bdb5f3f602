// Stand-in for the Pangle (ByteDance) ad SDK, which no registry serves: there is never an ad to show.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
