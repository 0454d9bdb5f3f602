package com.garnevio.baselibrary.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that needs permissions: those of buildPermissions are asked for on create.
 * requestPermissionsResult runs once all are granted, onRepeat after a refusal (it may call
 * initPermissions to ask again).
 */
public abstract class BasePermissionsActivity extends BaseActivity {

    private static final int PERMISSIONS_REQUEST = 0x5100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPermissions();
    }

    /**
     * The permissions the screen needs; none by default.
     */
    protected String[] buildPermissions() {
        return new String[0];
    }

    protected void requestPermissionsResult() {
    }

    protected void onRepeat() {
    }

    protected void initPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : buildPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            requestPermissionsResult();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                onRepeat();
                return;
            }
        }
        requestPermissionsResult();
    }
}
