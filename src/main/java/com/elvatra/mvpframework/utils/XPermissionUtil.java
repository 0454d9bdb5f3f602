/*
 * Runs an action behind Android runtime permissions for one activity: checkRun stores the OnNext
 * callback, asks only for permissions not yet granted, and calls onNext at once if none are
 * missing. The activity must pass its permission results to onRequestPermissionsResult, which
 * calls onNext only when every requested permission was granted and onCancel otherwise, first
 * showing a settings dialog if setRejectionPrompt(true) was called. Each instance holds one
 * callback, so a second checkRun before the result arrives replaces the first.
 */
package com.elvatra.mvpframework.utils;

import android.Manifest;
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
 * 运行时权限. The activity forwards onRequestPermissionsResult to {@link #onRequestPermissionsResult}.
 */
public class XPermissionUtil {
    /**
     * Results with any other request code are ignored, so the activity can forward all its
     * permission results here.
     */
    private static final int REQUEST_CODE = 0x5a;
    private final Activity activity;
    private OnNext onNext;
    private boolean rejectionPrompt;

    public interface OnNext {
        /** 权限都已开启 */
        void onNext();

        /** 有权限被拒绝 */
        void onCancel();
    }

    public XPermissionUtil(Activity activity) {
        this.activity = activity;
    }

    public static XPermissionUtil build(Activity activity) {
        return new XPermissionUtil(activity);
    }

    /**
     * 被拒绝时提示去设置里开启
     */
    public void setRejectionPrompt(boolean rejectionPrompt) {
        this.rejectionPrompt = rejectionPrompt;
    }

    public void recordAudio(OnNext onNext) {
        checkRun(onNext, Manifest.permission.RECORD_AUDIO);
    }

    public void locatton(OnNext onNext) {
        checkRun(onNext, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Runs onNext at once when every permission is held, else asks for the missing ones.
     */
    public void checkRun(OnNext onNext, String... permissions) {
        this.onNext = onNext;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onNext.onNext();
        } else {
            // Only the missing ones are requested, so grantResults later covers just these; with
            // coarse location already held, locatton asks for fine location alone.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || onNext == null) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as a refusal.
        if (grantResults.length == 0) {
            onNext.onCancel();
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                if (rejectionPrompt) {
                    // The dialog appears once, for the first denied permission, and onCancel still
                    // runs right after it.
                    showPrompt(activity);
                }
                onNext.onCancel();
                return;
            }
        }
        onNext.onNext();
    }

    private void showPrompt(final Activity activity) {
        // The positive button opens this app's details page in system settings.
        new AlertDialog.Builder(activity)
                .setMessage("权限被拒绝，请到设置中开启")
                .setPositiveButton("设置", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()))))
                .setNegativeButton("取消", null)
                .show();
    }
}
