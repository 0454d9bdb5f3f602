/*
 * Holds app directory names as static strings and fills BASE_DIR from the package name when an
 * instance is built with the Application. The other names are fixed when the class loads, so
 * CACHE_IMG is "cache/img".
 */
package com.garnevio.baselibrary.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * 程序配置
 */
public class XAppConfig {

    public static String BASE_DIR = "";
    public static String ROOT_DIR = "download";
    public static String FILE_DIR = "files";
    public static String IMAGE_DIR = "images";
    public static String CACHE_DIR = "cache";
    public static String CACHE_IMG = CACHE_DIR + "/img";
    public static String DB_DIR = "db";


    private Context context;

    public XAppConfig(Application context) {
        this.context = context;
        // A package named a.b gives BASE_DIR "/a.b/". Until this constructor runs, BASE_DIR stays
        // empty.
        BASE_DIR = File.separator + getPackageInfo(context).packageName + File.separator;
    }

    /**
     * 获取Package 信息
     */
    public static PackageInfo getPackageInfo(Context context) {
        // Returns null when the lookup throws; GET_ACTIVITIES also fills in the activity list.
        PackageInfo pi = null;
        try {
            String packageName = context.getPackageName();
            pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }
}
