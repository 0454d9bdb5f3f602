/*
 * Stores small flags and counters in private SharedPreferences files, with each save/load pair
 * sharing one file name and key so a value written by one is read back by the other. Every save
 * uses commit, which writes to disk synchronously on the calling thread, and every load supplies a
 * default for keys never written.
 */
package com.elvatra.yychat.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySpUtils {
    /**
     * The phone number itself is the key, so each number has its own flag; getData returns false
     * for a number never saved.
     */
    public static void saveData(Context context, String phoneNumber) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("userFrist", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(phoneNumber, true);
        edit.commit();
    }

    public static boolean getData(Context context, String phoneNumber) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("userFrist", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(phoneNumber, false);
    }


    public static void SaveIsFirst(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("firstInto", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isRead", true);
        edit.commit();
    }

    public static boolean getIsFrist(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("firstInto", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isRead", false);
    }

    public static void saveIsShowSignInCircle(Context context, String id, int isShow) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("isShowSign", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(id, isShow);
        edit.commit();
    }

    public static int loadIsShowSignInCircle(Context context, String id) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("isShowSign", Context.MODE_PRIVATE);
        // Returns 0 for an id never saved.
        return sharedPreferences.getInt(id, 0);
    }

    /**
     * 储存身份证认证次数
     */
    public static void saveNameAuth(Context context, String id, int count) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("nameAuth", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(id, count);
        edit.commit();
    }

    /**
     * 加载身份证认证次数，默认3
     */
    public static int loadNameAuthNumber(Context context, String id) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("nameAuth", Context.MODE_PRIVATE);
        // An id with no stored count reads as 3 until saveNameAuth stores a different value.
        return sharedPreferences.getInt(id, 3);
    }
}
