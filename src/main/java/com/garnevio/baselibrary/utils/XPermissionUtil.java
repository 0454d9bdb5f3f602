/*
 * The host activity implements OnNext and forwards its permission results here. The activity is
 * passed into each call rather than stored. checkRun requests only the permissions not yet
 * granted, all under one code. The result handler answers onNext only when every returned entry is
 * granted.
 */
package com.garnevio.baselibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions a step needs and then calls the host back: onNext once all are
 * granted, onCancel when one is refused. Unless the prompt is switched off, a refusal first
 * shows a dialog that leads to the app's settings.
 */
public class XPermissionUtil {

    /**
     * Results that carry any other code belong to other requests and are ignored.
     */
    private static final int REQUEST_CODE = 0x5101;

    /**
     * False by default, so a refusal shows the settings dialog unless setRejectionPrompt(true) is
     * called.
     */
    private boolean rejectionPrompt;

    public XPermissionUtil(Activity activity) {
    }

    /**
     * @param rejectionPrompt true: no dialog after a refusal, onCancel at once
     */
    public void setRejectionPrompt(boolean rejectionPrompt) {
        this.rejectionPrompt = rejectionPrompt;
    }

    public void checkRun(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // With nothing left to ask, onNext runs at once, but only if the activity implements
            // OnNext.
            if (activity instanceof OnNext) {
                ((OnNext) activity).onNext();
            }
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || !(activity instanceof OnNext)) {
            return;
        }
        OnNext onNext = (OnNext) activity;
        // An empty result array means the request was interrupted, and it is treated as a refusal.
        if (grantResults.length == 0) {
            onNext.onCancel();
            return;
        }
        for (int result : grantResults) {
            // The first refused entry decides: a single denial among several grants ends in
            // onCancel.
            if (result != PackageManager.PERMISSION_GRANTED) {
                if (rejectionPrompt) {
                    onNext.onCancel();
                } else {
                    new AlertDialog.Builder(activity)
                            .setMessage("权限被拒绝，请到设置中开启")
                            .setNegativeButton("取消", (dialog, which) -> onNext.onCancel())
                            .setPositiveButton("去设置", (dialog, which) -> {
                                // Opens this app's details page in system settings. onCancel still
                                // follows, so the step does not resume when the user comes back.
                                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null)));
                                onNext.onCancel();
                            })
                            .show();
                }
                // Leaving here stops the loop, so each result gives only one dialog or one
                // onCancel.
                return;
            }
        }
        onNext.onNext();
    }

    public interface OnNext {
        void onNext();

        void onCancel();
    }
}
