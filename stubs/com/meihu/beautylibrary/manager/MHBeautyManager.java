// Stand-in for the MeiHu beauty SDK (licensed, native code, not served): without the renderer each frame passes through unchanged.
package com.meihu.beautylibrary.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.meihu.phonebeautyui.ui.views.BeautyDataModel;

public class MHBeautyManager {
    private BeautyDataModel model;
    private Bitmap filter;
    private String dynamicFilter;

    public MHBeautyManager(Context context, boolean useTexture) {
    }

    public void setBeautyDataModel(BeautyDataModel model) { this.model = model; }
    public void setFilter(Bitmap bitmap) { filter = bitmap; }
    public void changeDynamicFilter(String name) { dynamicFilter = name; }

    /** Returns the texture to show: the one given, since nothing is drawn on it. */
    public int render12(int texture, int width, int height, int faceDirection, int deviceLevel) {
        return texture;
    }

    public void destroy() {
    }
}
