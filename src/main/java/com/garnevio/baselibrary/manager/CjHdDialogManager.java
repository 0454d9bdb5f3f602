/*
 * Holds one static flag for whether a tips dialog is shown, set and read through synchronized
 * static methods that share the class lock.
 */
package com.garnevio.baselibrary.manager;

public class CjHdDialogManager {
    public static boolean dialog_has_show = false;
    public static synchronized void setTipsiSshow(boolean show){
        dialog_has_show=show;
    }
    public static synchronized boolean getTipsStatus(){
        return dialog_has_show;
    }
}
