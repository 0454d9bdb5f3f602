package com.elvatra.yychat;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.elvatra.yychat.service.Urlservice;
import com.garnevio.entity.UserInfoEntity;

import org.robolectric.RuntimeEnvironment;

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

    /** New singletons; the user's chat database starts empty, as at the first login on this install. */
    static void fresh(String imId) {
        YChatApp.instance = null;
        Urlservice.getinstace().isLogoWebSocket = false;
        YChatApp.app().getSharedPreferences("is" + imId, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
