/*
 * Stores small values in SharedPreferences, each save/load pair using its own preference file and
 * key and writing synchronously with commit. save and read turn any object into JSON with Gson and
 * back, using the "appdata" file reached through GarneVioManager.app(). Every other method works
 * through the Context it is given. Load methods return fixed defaults when nothing has been saved
 * yet.
 */
package com.garnevio.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.garnevio.baselibrary.GarneVioManager;

import java.util.HashSet;
import java.util.Set;

public class SpUtils {

    /**
     * Example: save("n", 5) stores the string "5", and read("n", Integer.class) returns 5; a null
     * value stores "" instead of JSON.
     */
    public static void save(String key, Object value) {

        SharedPreferences sp = GarneVioManager.app().getSharedPreferences("appdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sp.edit();

        if (value == null) {
            // 如果值为null，那么将这个key对应值设置成为空字符串
            editor2.putString(key, "");
            editor2.commit();
            return;
        }

        Gson gson = new Gson();

        // 通过new Gson().toJson()，将任意类型的数据转换为string类型的数据
        String json = gson.toJson(value).toString();
        editor2.putString(key, json);
        editor2.commit();
    }

    //读取数据
    public static final <T> T read(String key, Class<T> clazz) {
        // Returns null when the key is absent or StrUtils.isEmpty reports the stored string empty,
        // which includes a value saved as null; otherwise Gson parses the JSON as clazz.
        SharedPreferences sp = GarneVioManager.app().getSharedPreferences("appdata", Context.MODE_PRIVATE);
        String json = sp.getString(key, "");

        if (!StrUtils.isEmpty(json)) {
            return new Gson().fromJson(json, clazz);
        }
        return null;
    }


    /**
     * Marks the given key true in "userFrist"; nothing here sets it back, and getData reads false
     * until then.
     */
    public static void saveData(Context context, String isFirst) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userFrist", Context.MODE_PRIVATE).edit();
        editor.putBoolean(isFirst, true);
        editor.commit();
    }

    public static boolean getData(Context context, String isFirst) {
        SharedPreferences prefs;
        prefs = context.getSharedPreferences("userFrist", Context.MODE_PRIVATE);
        return prefs.getBoolean(isFirst, false);
    }

    //是否看过引导页
    public static void SaveIsFirst(Context context) {
        // getIsFrist returns false until this has run once.
        SharedPreferences.Editor editor = context.getSharedPreferences("firstInto", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isRead", true);
        editor.commit();
    }

    public static boolean getIsFrist(Context context) {
        SharedPreferences prefs;
        prefs = context.getSharedPreferences("firstInto", Context.MODE_PRIVATE);
        return prefs.getBoolean("isRead", false);
    }

    /**
     * Stores an int per date string, which loadIsShowSignInCircle reads back with a default of 0.
     */
    public static void saveIsShowSignInCircle(Context context, String date, int isFirst) {
        SharedPreferences.Editor editor = context.getSharedPreferences("isShowSign", Context.MODE_PRIVATE).edit();
        editor.putInt(date, isFirst);
        editor.commit();
    }

    public static int loadIsShowSignInCircle(Context context, String date) {
        SharedPreferences prefs;
        prefs = context.getSharedPreferences("isShowSign", Context.MODE_PRIVATE);
        return prefs.getInt(date, 0);
    }

    /**
     * Counts are keyed by phone; loadNameAuthNumber returns 3 for a phone that was never saved.
     */
    public static void saveNameAuth(Context context, String phone, int number) {
        SharedPreferences.Editor editor = context.getSharedPreferences("nameAuth", Context.MODE_PRIVATE).edit();
        editor.putInt(phone, number);
        editor.commit();
    }

    public static int loadNameAuthNumber(Context context, String phone) {
        SharedPreferences prefs;
        prefs = context.getSharedPreferences("nameAuth", Context.MODE_PRIVATE);
        return prefs.getInt(phone, 3);
    }

    /**
     * The whole history is one string under the key "search"; each save replaces the previous
     * value, and loading returns "" when none exists.
     */
    public static void saveNewShopSearchHistory(Context context, String history) {
        SharedPreferences.Editor editor = context.getSharedPreferences("searchhistory", Context.MODE_PRIVATE).edit();
        editor.putString("search", history);
        editor.commit();
    }

    public static String loadNewShopSearchHistory(Context context) {
        SharedPreferences prefs;
        prefs = context.getSharedPreferences("searchhistory", Context.MODE_PRIVATE);
        return prefs.getString("search", "");
    }

    /**
     * Same layout as the shop history but in a separate file, so the two histories never overwrite
     * each other.
     */
    public static void saveOrderSearchHistory(Context context, String history) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ordersearchhistory", Context.MODE_PRIVATE).edit();
        editor.putString("search", history);
        editor.commit();
    }

    public static String loadOrderSearchHistory(Context context) {
        SharedPreferences prefs;
        prefs = context.getSharedPreferences("ordersearchhistory", Context.MODE_PRIVATE);
        return prefs.getString("search", "");
    }


    /**
     * Stored under the key "menu" in "homemsg"; loadHomeBottom returns "" when it is absent.
     */
    public static void saveHomeBottom(Context context, String data) {
        SharedPreferences.Editor editor = context.getSharedPreferences("homemsg", Context.MODE_PRIVATE).edit();
        editor.putString("menu", data);
        editor.commit();
    }

    public static String loadHomeBottom(Context context) {
        SharedPreferences prefs;
        prefs = context.getSharedPreferences("homemsg", Context.MODE_PRIVATE);
        return prefs.getString("menu", "");
    }

    /**
     * The set is stored whole, replacing any earlier one.
     */
    public static void saveGetRed(Set<String> msgList, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("redmsg", Context.MODE_PRIVATE).edit();
        editor.putStringSet("red_datas", msgList);
        editor.commit();
    }

    public static Set<String> getRedMsg(Context context) {
        SharedPreferences prefs;
        prefs = context.getSharedPreferences("redmsg", Context.MODE_PRIVATE);
        // Under the SharedPreferences contract the returned set must not be modified; copy it
        // before changing it and saving it back.
        return prefs.getStringSet("red_datas", new HashSet<String>());
    }

    /**
     * Stores "no"; loadIsFristInTask returns "yes" until this has been called once.
     */
    public static void saveIsFristInTask(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("intask", Context.MODE_PRIVATE).edit();
        editor.putString("isfirstintask", "no");
        editor.commit();
    }

    public static String loadIsFristInTask(Context context) {
        SharedPreferences prefs;
        prefs = context.getSharedPreferences("intask", Context.MODE_PRIVATE);
        return prefs.getString("isfirstintask", "yes");
    }




}
