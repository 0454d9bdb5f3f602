/*
 * Application subclass that wires up the app's modules in a fixed order. The reader SDK is
 * attached in attachBaseContext. onCreate stores the static instance and then initialises the
 * framework X with LoginActivity and the user-info class, the base library, cloud file upload,
 * activity lifecycle tracking and the chat module. It then registers the screens the chat module
 * jumps to, registers the MQTT service manager for the chat instance, and finally starts the
 * reader SDK with the build's customer id.
 */
package com.garnevio;

import android.content.Context;

import com.dalralia.ireadersdk.IreaderApi;
import com.elvatra.cloudfileoss.CloudFileOSSManage;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.XApplication;
import com.elvatra.mvpframework.utils.os.ActivityLifecycleCallbacksUtils;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.ChatMqttServiceManageImpl;
import com.elvatra.yychat.context.JumpClassContext;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.entity.UserInfoEntity;
import com.garnevio.ui.MainActivity;
import com.garnevio.ui.login.LoginActivity;
import com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity;
import com.vellelor.iReaderFree.BuildConfig;

/**
 * The program's Application: sets up the framework (X: app, user class, login screen), the base
 * library, cloud uploads, the chat module and its MQTT service, and the reader plug-in.
 */
public class MyApp extends XApplication {

    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        IreaderApi.attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance stays null until this point, so getInstance returns null if it is called before
        // onCreate.
        instance = this;
        X.init(this, LoginActivity.class);
        X.user().setUserInfoClass(UserInfoEntity.class);
        GarneVioManager.init(this, LoginActivity.class);
        CloudFileOSSManage.register(this);
        ActivityLifecycleCallbacksUtils.getInstance().init(this);
        YChatApp.init(this);
        JumpClassContext.setChangePayPwdActivity(ChangeMoneyPswActivity.class);
        JumpClassContext.setMainActivity(MainActivity.class);
        // Placed after YChatApp.init because it passes the chat module's instance.
        ChatMqttServiceManageImpl.registerInstance(YChatApp.getInstance());
        IreaderApi.onCreate(this, BuildConfig.CUSTOMER_ID);
    }
}
