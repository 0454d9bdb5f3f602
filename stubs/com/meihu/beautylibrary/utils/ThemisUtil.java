// Stand-in for the MeiHu beauty SDK (licensed, native code, not served): the device class the renderer would pick (2 = high).
package com.meihu.beautylibrary.utils;

import android.content.Context;

public class ThemisUtil {
    public static int judgeDeviceLevel(Context context) {
        return Runtime.getRuntime().availableProcessors() >= 8 ? 2 : 1;
    }
}
