package com.garnevio.baselibrary.utils;

public class StrUtils {

    /**
     * True for null, "" and the text "null".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }
}
