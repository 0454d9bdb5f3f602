package com.garnevio.baselibrary;

import android.app.Activity;
import android.app.Application;

import com.garnevio.baselibrary.app.ActivityManager;
import com.garnevio.baselibrary.utils.ImageUtils;
import com.garnevio.baselibrary.utils.RxUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.baselibrary.utils.UserInfoUtils;

/**
 * Entry point of the base library: the application, the user store, image loading, the picture
 * picker and the login screen to return to. The Application calls init once in onCreate.
 */
public class GarneVioManager {

    private static Application app;
    private static Class<? extends Activity> loginActivity;
    private static ImageUtils image;

    public static void init(Application application, Class<? extends Activity> login) {
        app = application;
        loginActivity = login;
        ToastUtils.init(application);
        RxUtils.init(application);
        application.registerActivityLifecycleCallbacks(ActivityManager.getInstance());
    }

    public static Application app() {
        return app;
    }

    public static UserInfoUtils user() {
        return UserInfoUtils.getInstance();
    }

    public static ImageUtils image() {
        if (image == null) {
            image = new ImageUtils(app);
        }
        return image;
    }

    public static RxUtils rx() {
        return RxUtils.getInstance();
    }

    /**
     * The token of the stored user, "" before login (it goes into a request header, which takes no null).
     */
    public static String getToken() {
        String token = user().getUserInfo() == null ? null : user().getUserInfo().getToken();
        return token == null ? "" : token;
    }

    public static Class<? extends Activity> getLoginActivity() {
        return loginActivity;
    }
}
