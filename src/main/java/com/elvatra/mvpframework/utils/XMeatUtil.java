/*
 * Reads one value from the application's manifest meta-data, looked up through the app context
 * from X.app().
 */
package com.elvatra.mvpframework.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.elvatra.mvpframework.X;

/**
 * 读取AndroidManifest中application的meta-data
 */
public class XMeatUtil {

    /**
     * @return the value, "" when the key is absent
     */
    public static String getString(String key) {
        try {
            ApplicationInfo info = X.app().getPackageManager()
                    .getApplicationInfo(X.app().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                // String.valueOf turns numeric or boolean meta-data into text, so an integer value
                // comes back as its digits.
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("meta-data " + key, e);
        }
        // Reached when the key is missing, meta-data is absent, or the package lookup fails.
        return "";
    }
}
