/*
 * Holds one static flag behind accessors synchronized on the class; the field itself is also
 * public.
 */
package com.garnevio.baselibrary.utils;

/**
 * 多线程取值
 */
public class DialogUtils {

    public static boolean tipsiSshow;

    public static synchronized void setTipsiSshow(boolean tipsiSshow) {
        DialogUtils.tipsiSshow = tipsiSshow;
    }

    public static synchronized boolean getTipsStatus() {
        return tipsiSshow;
    }

}
