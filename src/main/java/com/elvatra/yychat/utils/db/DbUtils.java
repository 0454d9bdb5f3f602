/*
 * Keeps a small tag-to-text store in the datainfo table of the database opened by MsgHelper,
 * through one shared instance. saveInfo looks the tag up first and then updates or inserts, and
 * loadInfoByTag reads the text back.
 */
package com.elvatra.yychat.utils.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvatra.yychat.YChatApp;

/**
 * 数据库工具类
 */
public class DbUtils {
    SQLiteDatabase db;

    /**
     * Built eagerly when the class loads, so the application returned by YChatApp.app() must exist
     * before this class is first touched.
     */
    private static DbUtils sqliteUtils = new DbUtils();
    public static DbUtils getInstance() {
        return sqliteUtils;
    }

    private DbUtils() {
        MsgHelper msgHelper = new MsgHelper(YChatApp.app().getApplicationContext());
        db = msgHelper.getReadableDatabase();
    }
    /**
     * 新增或修改数据
     */
    public void saveInfo(String tag, String info) {
        // Routing an existing tag through updateInfo keeps one row per tag, as long as every write
        // goes through this method.
        if (isAlive(tag)) {// 如果存在，则进行更新数据
            updateInfo(tag, info);
        } else {
            // 不存在，则添加数据
            ContentValues values = new ContentValues();
            values.put("tag", tag);
            values.put("info", info);
            db.insert("datainfo", null, values);
        }

    }

    /**
     *
     * 根据tag属性值来查找info
     *
     * @param tag
     * @return info
     */
    public String loadInfoByTag(String tag) {
        Cursor cursor = db.rawQuery("select * from datainfo where tag =?",
                new String[]{tag});
        // Defaults to an empty string, which is also what a missing tag returns; only the first
        // matching row is read.
        String info = "";
        if (cursor != null && cursor.moveToNext()) {
            info = cursor.getString(cursor.getColumnIndex("info"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return info;
    }

    /**
     * 根据id改变info属性
     */
    public void updateInfo(String id, String info) {
        ContentValues values = new ContentValues();
        values.put("tag", id);
        values.put("info", info);
        db.update("datainfo", values, "tag=?", new String[]{id});
    }

    /**
     *
     * 根据id查找，判断是否已存在info属性
     */
    public boolean isAlive(String id) {
        Cursor cursor = db.rawQuery("select * from datainfo where tag=?",
                new String[]{id});
        boolean alive = cursor != null && cursor.moveToNext();
        if (cursor != null) {
            cursor.close();
        }
        return alive;
    }
}
