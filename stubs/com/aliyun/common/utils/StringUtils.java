// Stand-in for the Aliyun short-video SDK's string helper (not served by any registry): only the check the app calls.
package com.aliyun.common.utils;

public class StringUtils {
    /** True for null or a zero-length text. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
