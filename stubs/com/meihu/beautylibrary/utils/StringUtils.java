// Stand-in for the MeiHu beauty SDK (licensed, native code, not served): its string check.
package com.meihu.beautylibrary.utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
