// Stand-in for the MeiHu beauty SDK (licensed, native code, not served): the picture of a filter; no filter art ships here.
package com.meihu.phonebeautyui.ui.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.meihu.phonebeautyui.ui.enums.FilterEnum;

public class BitmapUtil {
    public static Bitmap getFilterBitmap(Context context, FilterEnum filter) {
        return null;
    }
}
