/*
 * Static helpers read and write small values in several private preference files, and each
 * save/load pair shares one file name and key. Writes use commit, which writes to disk before
 * returning; its boolean result is ignored. Every load returns a fixed default when nothing has
 * been stored.
 */
package com.garnevio.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySpUtils {


    /**
     * Sets the flag named by result to true in "userFrist". No method here sets such a flag back
     * to false, so getData returns false for a key until saveData has been called for it.
     */
    public static void saveData(Context context, String result) {
        SharedPreferences sp = context.getSharedPreferences("userFrist", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(result, true);
        editor.commit();//别忘记提交
    }

    public static boolean getData(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("userFrist", Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * A single "isRead" flag in "firstInto"; getIsFrist returns false until this has run once.
     */
    public static void SaveIsFirst(Context context) {
        SharedPreferences sp = context.getSharedPreferences("firstInto", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isRead", true);
        editor.commit();//别忘记提交
    }

    public static boolean getIsFrist(Context context) {
        SharedPreferences sp = context.getSharedPreferences("firstInto", Context.MODE_PRIVATE);
        return sp.getBoolean("isRead", false);
    }

    public static void saveIsShowSignInCircle(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("isShowSign", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();//别忘记提交
    }

    /**
     * Returns 0 for any key never saved in "isShowSign".
     */
    public static int loadIsShowSignInCircle(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("isShowSign", Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    public static void saveNameAuth(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("nameAuth", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();//别忘记提交
    }

    /**
     * Returns 3 for a key never saved, so a fresh install reads 3 until saveNameAuth stores
     * another number.
     */
    public static int loadNameAuthNumber(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("nameAuth", Context.MODE_PRIVATE);
        return sp.getInt(key, 3);
    }

    /**
     * Stores the whole history as one string under "search" and replaces the previous value;
     * joining and splitting entries is left to the caller.
     */
    public static void saveNewShopSearchHistory(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences("searchhistory", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("search", value);
        editor.commit();//别忘记提交
    }

    public static String loadNewShopSearchHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences("searchhistory", Context.MODE_PRIVATE);
        return sp.getString("search", "");
    }

    /**
     * Uses the same scheme as the shop search history but its own file, so the two histories
     * cannot overwrite each other.
     */
    public static void saveOrderSearchHistory(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences("ordersearchhistory", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("search", value);
        editor.commit();//别忘记提交
    }

    public static String loadOrderSearchHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ordersearchhistory", Context.MODE_PRIVATE);
        return sp.getString("search", "");
    }
}
