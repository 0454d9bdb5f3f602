/*
 * Holds the WeChat key as a single public constant.
 */
package com.garnevio.utils;

public class PayUtils {

    /**
     * 微信 key
     */
    public static final String WX_KEY = "YOUR_WX_APP_ID";
}
