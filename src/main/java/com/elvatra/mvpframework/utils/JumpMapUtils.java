/*
 * Opens a map app's point view through its URI scheme, limited to that app's package.
 */
package com.elvatra.mvpframework.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 跳转到地图应用
 */
public class JumpMapUtils {
    /**
     * 高德地图
     *
     * @return false when the map app is not installed
     */
    public static boolean jumpGD(Context context, String lat, String lon, String name, String address) {
        // Name and address are URI-encoded, but lat and lon are appended as given, so they must
        // already be plain decimal text.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://viewMap?sourceApplication=" + Uri.encode(name)
                + "&poiname=" + Uri.encode(address) + "&lat=" + lat + "&lon=" + lon + "&dev=0"));
        // With the package set there is no chooser: startActivity throws ActivityNotFoundException
        // when the app is absent, and that gives the false return.
        intent.setPackage("com.autonavi.minimap");
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
