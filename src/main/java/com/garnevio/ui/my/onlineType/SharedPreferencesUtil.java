/*
 * Stores a whole list as one Gson JSON string under a key and reads it back element by element
 * into a given class. Both directions use the same private "onlineType" preferences file. Each put
 * replaces the whole stored list.
 */
package com.garnevio.ui.my.onlineType;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvatra.mvpframework.X;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps lists (the automatic reply texts) as Gson JSON arrays in the preferences "onlineType".
 */
public class SharedPreferencesUtil {

    private static SharedPreferences getSharedPreferences() {
        return X.app().getSharedPreferences("onlineType", Context.MODE_PRIVATE);
    }

    public static <T> void putListData(String key, List<T> list) {
        // apply() writes to disk later, but the preferences object already holds the new string,
        // so a getListData call right after sees it.
        getSharedPreferences().edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public static <T> List<T> getListData(String key, Class<T> cls) {
        String json = getSharedPreferences().getString(key, null);
        // A missing key returns null, while a stored empty list returns an empty list, so callers
        // can tell the two apart.
        if (json == null) {
            return null;
        }
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        // Each element is converted on its own with cls because T is erased at runtime. A stored
        // value that is not a JSON array makes getAsJsonArray throw.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
