package com.garnevio.utils;

import android.text.TextUtils;

/**
 * Number checks for typed input.
 */
public class NumberUtils {

    /**
     * True when the text is one or more digits only.
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
