/*
 * Resizes a content view to the bottom of the window's visible frame each time a global layout
 * pass reports a new value, and reports whether the device shows a navigation bar. The instance
 * remembers the last height it applied, so layouts with an unchanged frame do no work.
 * checkDeviceHasNavigationBar reads a framework boolean resource first and then lets a system
 * property override it.
 */
package com.garnevio.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

/**
 * Keeps a screen's content above a virtual navigation bar: the content view is resized to the
 * visible frame whenever it changes.
 */
public class AndroidWorkaround {

    /**
     * Null input is ignored. The new instance is kept alive only by the listener it registers, so
     * nothing is returned.
     */
    public static void assistActivity(View content) {
        if (content != null) {
            new AndroidWorkaround(content);
        }
    }

    private final View mChildOfContent;
    /**
     * Last height written to the layout params. It starts at 0, so the first positive frame always
     * triggers a resize.
     */
    private int usableHeightPrevious;

    private AndroidWorkaround(View content) {
        mChildOfContent = content;
        // Fires after every layout pass of the tree, including the ones the resize below causes;
        // the height check stops that loop.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Uses r.bottom rather than the frame height, so the content reaches from the window top
        // down to where the visible area ends.
        int usableHeightNow = r.bottom;
        // Zero means no frame yet; an equal value means nothing changed, and requesting layout
        // again would only re-run this listener.
        if (usableHeightNow > 0 && usableHeightNow != usableHeightPrevious) {
            ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
            params.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * True when the system shows a navigation bar (the framework's config_showNavigationBar,
     * overridden by the qemu.hw.mainkeys property).
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // getIdentifier returns 0 when the resource does not exist, which leaves the default
        // false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // Called through reflection; passing the class as receiver works because get is
            // static.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // '1' forces false and '0' forces true; any other value, including null or empty,
            // keeps the resource result.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            // property not readable: keep the resource value
        }
        return hasNavigationBar;
    }
}
