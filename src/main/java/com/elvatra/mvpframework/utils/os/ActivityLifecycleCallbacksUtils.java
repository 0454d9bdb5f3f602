/*
 * Tracks whether any of the app's activities is started by counting starts minus stops, and
 * restores the image picker's image engine whenever an activity resumes. A single eagerly created
 * instance is shared. init must run with the Application before isRunInBackground means anything;
 * it resets the count to zero and re-registers the callbacks. For example, A started (1), B
 * started (2), A stopped (1) reads as foreground; once B also stops the count is 0 and
 * isRunInBackground returns true.
 */
package com.elvatra.mvpframework.utils.os;

import com.elvatra.mvpframework.utils.camera.PictureImageEngine;
import com.luck.picture.lib.config.PictureSelectionConfig;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * 生命周期回调
 */
public class ActivityLifecycleCallbacksUtils {



    private int count;
    /**
     * Guards count and the first-application check. Both init and the start and stop callbacks
     * lock on it.
     */
    private Object lock = new Object();
    private Application application;

    private static final ActivityLifecycleCallbacksUtils instance = new ActivityLifecycleCallbacksUtils();

    private ActivityLifecycleCallbacksUtils() {

    }

    public static ActivityLifecycleCallbacksUtils getInstance() {
        return instance;
    }


    public void init(Application application) {
        synchronized (lock) {
            // Only the first application is kept. Later calls still register on the one they are
            // given.
            if (this.application == null) {
                this.application = application;
            }
            count = 0;
            //注销相关的监听
            application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
            application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    public boolean isRunInBackground() {
        return count <= 0;
    }

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Log.e("MSDY", "onActivityCreated");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Log.e("MSDY", "onActivityStarted");
            synchronized (lock) {
                count++;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.e("MSDY", "onActivityResumed");
            // the picture picker forgets its image engine each time it closes (PictureSelectionConfig.destroy)
            if (PictureSelectionConfig.imageEngine == null) {
                PictureSelectionConfig.imageEngine = new PictureImageEngine();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.e("MSDY", "onActivityPaused");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Log.e("MSDY", "onActivityStopped");
            synchronized (lock) {
                count--;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Log.e("MSDY", "onActivitySaveInstanceState");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.e("MSDY", "onActivityDestroyed");
        }
    };

}
