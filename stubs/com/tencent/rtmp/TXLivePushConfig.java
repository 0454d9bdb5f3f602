// Stand-in for Tencent's live video SDK (LiteAV, native code, not served): push settings, kept as given.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    public Bitmap watermark;
    public float watermarkX, watermarkY, watermarkWidth;

    public void setWatermark(Bitmap bitmap, float x, float y, float width) {
        watermark = bitmap;
        watermarkX = x;
        watermarkY = y;
        watermarkWidth = width;
    }
}
