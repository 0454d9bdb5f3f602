/*
 * Resolves colors from color resources or from theme attributes.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * 资源
 */
public class XResUtil {
    /**
     * 主题属性的颜色
     */
    public static int getAttrColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        // A nonzero resourceId means the attribute points at a color resource; otherwise data
        // holds the literal ARGB value, and it stays 0 (transparent) when the theme lacks the
        // attribute.
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColor(context, typedValue.resourceId);
        }
        return typedValue.data;
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
