/*
 * Tells whether an app is installed by asking the PackageManager for its package info; the two
 * public checks pass fixed package names.
 */
package com.garnevio.baselibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallJudgeUtils {

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }
}
