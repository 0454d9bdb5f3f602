package com.elvatra.mvpframework;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 框架Application, keeps the open activities (XBaseActivity adds and removes itself)
 */
public class XApplication extends Application {
    private final List<Activity> activities = new ArrayList<>();

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 打开的Activity, a copy so callers may finish them while looping
     */
    public List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    @Override
    public void onTerminate() {
        for (Activity activity : getActivities()) {
            activity.finish();
        }
        activities.clear();
        super.onTerminate();
    }
}
