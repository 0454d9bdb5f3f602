package com.garnevio.baselibrary.utils;

import android.os.Environment;

public class XFileUtil {

    /**
     * True when external storage is mounted and writable.
     */
    public static boolean isCanUseSD() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
