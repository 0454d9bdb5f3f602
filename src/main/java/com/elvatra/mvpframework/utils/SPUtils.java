/*
 * Persists values in SharedPreferences. Objects are stored as Jackson JSON strings in the cached
 * "Info" file through one shared editor. Search history is stored as a string set in a file named
 * by the caller, and an integer flag in the "GGsetting" file. Writes use commit(), which writes
 * synchronously, so a caller on the main thread waits until the write finishes.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvatra.mvpframework.X;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * 用户信息数据存储
 *
 */
public class SPUtils {

    /**
     * Both are created lazily and then reused for the life of the process, so every save goes
     * through the same Editor.
     */
    private static SharedPreferences usershared;
    private static SharedPreferences.Editor editor;

    public static final SharedPreferences getSharedPreferences() {
        if (usershared == null)
            usershared = X.app().getSharedPreferences("Info",
                    Context.MODE_PRIVATE);
        return usershared;
    }

    public static final SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = getSharedPreferences().edit();
        }
        return editor;
    }

    public static final boolean save(String key, Object data) {
        SharedPreferences.Editor editor = getEditor();
        // null is stored as an empty string and still counts as success.
        if (data == null) {
            editor.putString(key, "").commit();
            return true;
        }
        try {
            editor.putString(key, XJsonUtils.getObjectMapper().writeValueAsString(data)).commit();
            return true;
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static final <T> T read(String key, Class<T> clazz) {
        String json = getSharedPreferences().getString(key, null);
        // A missing key and a JSON string that fails to parse into clazz both return null.
        if (json == null) {
            return null;
        }
        try {
            return XJsonUtils.getObjectMapper().readValue(json, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存搜索历史纪录
     *
     * @param context
     * @param fileName
     * @param set
     */
    public static void saveHistory(Context context, String fileName, Set<String> set) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The whole set replaces whatever was stored under this key in the given file.
        editor.putStringSet("histroy", set);
        editor.commit();
    }

    //获取搜索历史记录
    public static Set<String> getHistory(Context context, String fileName) {
        Set<String> set = new HashSet<>();
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // An absent key yields the new empty set instead of null.
        set = sp.getStringSet("histroy", set);
        return set;
    }

    public static void saveIsLoadGG(Context context, int appStartState) {
        //宣告SharedPreferences对象并取得其内容
        SharedPreferences GG=context.getSharedPreferences("GGsetting",Context.MODE_PRIVATE);
        //透过edit()方法来取得Editor物件
        SharedPreferences.Editor e = GG.edit();
        e.putInt("open", appStartState);
        e.commit();
    }
    // 判断是否广告开关
    public static int LoadIsLoadGG(Context context) {
        SharedPreferences sp = context.getSharedPreferences("GGsetting",Context.MODE_PRIVATE);
        // Returns 0 when nothing has been saved yet.
        return sp.getInt("open", 0);
    }
}
