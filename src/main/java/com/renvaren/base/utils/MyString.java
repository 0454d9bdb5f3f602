package com.renvaren.base.utils;

import android.text.TextUtils;

/**
 * 字符串拆分与拼接
 */
public class MyString {
    /**
     * @return the parts, none for an empty text
     */
    public static String[] SplitByStringBuilder(String text, String separator) {
        if (TextUtils.isEmpty(text)) {
            return new String[0];
        }
        return text.split(java.util.regex.Pattern.quote(separator));
    }

    public static String getString(String[] parts, String separator) {
        return TextUtils.join(separator, parts);
    }
}
