/*
 * Static entry point that holds the Application and the helpers shared by the framework. init
 * stores the application and the login activity class, creates the image helper, initializes
 * RxUtils and sets the picture selector's image engine. app() returns null before init, and
 * prefer() needs the application, so init has to run first. image and prefer are built on first
 * use and then cached. cloudFile returns only what setCloudFileManage stored.
 */
package com.elvatra.mvpframework;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.elvatra.mvpframework.cloudFile.CloudFileManage;
import com.elvatra.mvpframework.common.UserController;
import com.elvatra.mvpframework.utils.Image.XImageUtils;
import com.elvatra.mvpframework.utils.camera.PictureImageEngine;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;

/**
 * 框架入口. The Application calls {@code X.init(this, LoginActivity.class)} first in onCreate (before BaseApi loads).
 */
public class X {
    private static Application app;
    private static Class loginActivity;
    private static XImageUtils image;
    private static CloudFileManage cloudFileManage;
    private static Prefer prefer;
    /** 是否检查更新, the splash screens go on only while it is true */
    public static boolean isUpdate = true;
    /** set once a forced re-login has started, see UserController.logOutAndStartLogin */
    public static boolean isLoginError = false;

    public static void init(Application application, Class login) {
        app = application;
        loginActivity = login;
        image = new XImageUtils(application);
        RxUtils.init(application);
        // The engine lives in a static field, so it applies to every picture selection in the
        // process.
        PictureSelectionConfig.imageEngine = new PictureImageEngine();
    }

    public static Application app() {
        return app;
    }

    public static UserController user() {
        return UserController.getInstance();
    }

    public static XImageUtils image() {
        if (image == null) {
            image = new XImageUtils(app);
        }
        return image;
    }

    public static RxUtils rx() {
        return RxUtils.init(app);
    }

    public static CloudFileManage cloudFile() {
        // Null until setCloudFileManage is called; init does not set it.
        return cloudFileManage;
    }

    public static void setCloudFileManage(CloudFileManage manage) {
        cloudFileManage = manage;
    }

    public static Class getLoginActivity() {
        return loginActivity;
    }

    public static void setLoginActivity(Class login) {
        loginActivity = login;
    }

    public static Prefer prefer() {
        if (prefer == null) {
            // Created on first use in the private preferences file XPrefer; it reads app, so it
            // needs init first.
            prefer = new Prefer(app.getSharedPreferences("XPrefer", Context.MODE_PRIVATE));
        }
        return prefer;
    }

    /**
     * 简单的键值存储
     */
    public static class Prefer {
        private final SharedPreferences sp;

        Prefer(SharedPreferences sp) {
            this.sp = sp;
        }

        public String getString(String key) {
            // A missing key reads as an empty string, so an absent value looks the same as a
            // stored empty one.
            return sp.getString(key, "");
        }

        public void setString(String key, String value) {
            // apply updates memory at once and writes to disk in the background.
            sp.edit().putString(key, value).apply();
        }

        public int getInt(String key) {
            // A missing key reads as 0, the same as a stored 0.
            return sp.getInt(key, 0);
        }

        public void setInt(String key, int value) {
            sp.edit().putInt(key, value).apply();
        }
    }
}
