/*
 * Writes a throwable to logcat as an error under tag IreaderApi.
 */
package com.dalralia.ireadersdk;

import android.util.Log;

/**
 * 阅读器接入日志
 */
class LOG {
    static void e(Throwable e) {
        Log.e("IreaderApi", String.valueOf(e.getMessage()), e);
    }
}
