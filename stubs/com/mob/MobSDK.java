// Stand-in for the MobTech base SDK, which no registry serves: hands back the running application and records the
// privacy-policy answer locally (the maker's server is never told).
package com.mob;

import android.app.ActivityThread;
import android.content.Context;

public class MobSDK {
    private static Boolean policyGranted;

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
