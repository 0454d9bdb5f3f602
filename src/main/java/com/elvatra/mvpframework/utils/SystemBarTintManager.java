/*
 * Measures the status bar height once when built and exposes it through a small config object.
 */
package com.elvatra.mvpframework.utils;

import android.app.Activity;

/**
 * 系统栏尺寸
 */
public class SystemBarTintManager {
    private final SystemBarConfig config;

    public SystemBarTintManager(Activity activity) {
        // Read once at construction; later changes are not reflected.
        config = new SystemBarConfig(StatusBarUtil.getStatusBarHeight(activity));
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    public static class SystemBarConfig {
        private final int statusBarHeight;

        SystemBarConfig(int statusBarHeight) {
            this.statusBarHeight = statusBarHeight;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }
    }
}
