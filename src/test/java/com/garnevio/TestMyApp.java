package com.garnevio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.X;
import com.elvatra.yychat.chat.ChatHistoryMessageUpdateService;
import com.garnevio.utils.OnClickUtils;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import testsupport.Backend;

/**
 * The program's Application as every test that runs on the manifest gets it (Robolectric takes "Test" + the manifest's
 * application class when there is one). All tests share one JVM, where a screen that a test leaves open outlives it:
 * its views are still laid out on the next test's frames (with a Glide request manager whose engine the next test's
 * Glide.init shut down), its EventBus subscriptions and the activity stack keep it. So after each test the screens it
 * left open are closed (paused, stopped, destroyed) as the system would close them, Glide with its threads and a backend
 * left running are shut,
 * the chat's history loops stop and the click guard and login-error flag start over, as in a new process.
 */
public class TestMyApp extends MyApp implements TestLifecycleApplication {
    /** The screens not yet destroyed and how far they got: 1 created, 2 started, 3 resumed. */
    private final Map<Activity, Integer> open = new LinkedHashMap<>();

    @Override
    public void onCreate() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                open.put(activity, 1);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                open.put(activity, 2);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                open.put(activity, 3);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                open.put(activity, 2);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                open.put(activity, 1);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                open.remove(activity);
            }
        });
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        List<Activity> screens = new ArrayList<>(open.keySet());
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity screen = screens.get(i);
            Integer state = open.get(screen);
            if (state == null) {
                continue; // destroyed while an earlier one closed
            }
            if (state == 3) {
                InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
            }
            if (state >= 2) {
                ReflectionHelpers.callInstanceMethod(screen, "performStop",
                        ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "test ended"));
            }
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
            View decor = screen.getWindow().peekDecorView();
            if (decor != null && decor.isAttachedToWindow()) {
                screen.getWindowManager().removeViewImmediate(decor);
            }
        }
        Glide.tearDown();
        try {
            Backend.stop(); // the backend, where the test left it running
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // each chat login starts a history loop that runs until logout: a loop left running would go on into later tests
        for (ChatHistoryMessageUpdateService loop : ChatHistoryMessageUpdateService.getReqHashMap().values()) {
            loop.stop();
        }
        ChatHistoryMessageUpdateService.getReqHashMap().clear();
        // a new process starts without a tap to guard against or a login error being shown
        ReflectionHelpers.setStaticField(OnClickUtils.class, "lastClickTime", 0L);
        X.isLoginError = false;
        // the room's gift dialog is kept in a static field and reused while it counts as showing
        com.garnevio.ui.newlive.dialog.NewLiveDialogUtils.sendgift_dialog = null;
    }
}
