// Stand-in for the Tencent GDT ad SDK, which no registry serves: types the app declares; no ad is ever loaded.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    public UnifiedBannerView(Context context) {
        super(context);
    }

    public void destroy() {
    }
}
