package com.garnevio.baselibrary.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities, oldest first. GarneVioManager.init registers it for the
 * lifecycle callbacks of the application, so every activity is added on create and removed on
 * destroy.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final List<Activity> activityStack = new ArrayList<>();
    private static final ActivityManager instance = new ActivityManager();

    public static ActivityManager getInstance() {
        return instance;
    }

    public static List<Activity> getActivityStack() {
        return new ArrayList<>(activityStack);
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : getActivityStack()) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : getActivityStack()) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity above the newest one of the given class, which comes back on top.
     */
    public void returnTo(Class<?> cls) {
        List<Activity> stack = getActivityStack();
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass().equals(cls)) {
                for (int j = i + 1; j < stack.size(); j++) {
                    stack.get(j).finish();
                }
                return;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
