/*
 * Small string helpers: one substitutes a default for blank text, the other takes the first entry
 * of a comma-separated image list.
 */
package com.elvatra.yychat.utils;

import android.text.TextUtils;

/**
 * 字符处理
 */
public class YStringUtils {

    /**
     * 将空字符替换成默认字符
     */
    public static String getReplaceNullStr(String str,String defaultStr) {
        if(TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim())){
            str = defaultStr;
        }
        return str;
    }

    /**
     * 获取图片的第一张
     */
    public static String getFirstImg(String imgs) {
        if (!TextUtils.isEmpty(imgs)) {
            // "a.jpg,b.jpg" yields "a.jpg"; "," splits to an empty array, hence the length check.
            String[] split = imgs.split(",");
            if (split.length > 0) {
                return split[0];
            }
        }
        return "";
    }
}
