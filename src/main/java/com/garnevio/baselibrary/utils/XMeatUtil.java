/*
 * Reads application meta-data values from the manifest through GarneVioManager.app(). It loads the
 * meta-data Bundle once and caches each looked-up value in a static map keyed by name.
 */
package com.garnevio.baselibrary.utils;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.garnevio.baselibrary.GarneVioManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共数据管理类
 *
 */
public class XMeatUtil {
    private static Map<String, Object> map = new HashMap<>();
    private static XMeatUtil xMeatData;
    static Bundle appInfobundle = null;

    private static Bundle getAppInfobundle() {
        // A failed lookup leaves appInfobundle null, so the next call tries again.
        if (appInfobundle == null) {
            try {
                appInfobundle = GarneVioManager.app().getPackageManager()
                        .getApplicationInfo(GarneVioManager.app().getPackageName(),
                                PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appInfobundle;
    }

    /**
     * 获取AndroidManifest.xml -application -meta-data 里面配置的值
     */
    public static String getString(String key) {
        // A key whose value is null is stored as null, so it is looked up in the Bundle again on
        // each call.
        if (map.get(key) != null) {
            return (String) map.get(key);
        }
        Bundle appInfobundle = getAppInfobundle();
        if (appInfobundle != null) {
            String data = appInfobundle.getString(key);
            map.put(key, data);
            return data;
        }
        return null;
    }

    public static int getInt(String key) {
        // Cached ints are boxed Integers, so a stored 0 comes back from the map. A key missing
        // from the Bundle yields 0 from Bundle.getInt and is cached as 0.
        if (map.get(key) != null) {
            return (int) map.get(key);
        }
        Bundle appInfobundle = getAppInfobundle();
        if (appInfobundle != null) {
            int data = appInfobundle.getInt(key);
            map.put(key, data);
            return data;
        }

        // 0 is also returned when the meta-data Bundle could not be loaded, and callers cannot
        // tell this apart from a stored 0.
        return 0;


    }

}
