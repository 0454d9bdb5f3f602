package com.elvatra.yychat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.elvatra.yychat.service.Servicetcp;
import com.elvatra.yychat.service.Urlservice;
import com.garnevio.entity.UserInfoEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

import testsupport.Backend;

/**
 * Starts the chat session of a seeded user as MainActivity does after login (Backend.login, then YChatApp.login),
 * on fresh chat singletons: YChatApp, Urlservice and the user's chat database outlive a test in one JVM.
 */
public final class ChatLogin {
    private ChatLogin() {
    }

    public static UserInfoEntity as(String phone) {
        // the app is in the foreground, as the system reports its task (Robolectric reports none)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), "com.garnevio.ui.MainActivity");
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        UserInfoEntity user = Backend.login(phone);
        fresh(user.getImUserId());
        YChatApp.getInstance().login(user);
        return user;
    }

    /** As {@link #as}, its chat socket service running and logged in on the IM stand-in, as after the program's login. */
    public static ServiceController<Servicetcp> online(String phone) {
        as(phone);
        ServiceController<Servicetcp> socket = Robolectric.buildService(Servicetcp.class).create();
        assertTrue(Backend.await(() -> Urlservice.getinstace().isLogoWebSocket));
        return socket;
    }

    /** New singletons; the user's chat database starts empty, as at the first login on this install. */
    static void fresh(String imId) {
        YChatApp.instance = null;
        Urlservice.getinstace().isLogoWebSocket = false;
        YChatApp.app().getSharedPreferences("is" + imId, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
