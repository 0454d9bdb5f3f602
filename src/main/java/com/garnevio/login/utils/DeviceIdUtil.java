package com.garnevio.login.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtil {

    /**
     * The device's ANDROID_ID, sent as the equipment of a login.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
