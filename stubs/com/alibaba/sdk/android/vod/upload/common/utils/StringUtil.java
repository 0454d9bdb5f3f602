// Stand-in for the Aliyun VOD upload SDK's string helper (not served by any registry): only the check the app calls.
package com.alibaba.sdk.android.vod.upload.common.utils;

public class StringUtil {
    /** True for null or a zero-length text. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
