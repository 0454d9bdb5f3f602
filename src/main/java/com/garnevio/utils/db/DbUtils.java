/*
 * Singleton key-value store over the datainfo table of tag and info text columns created by
 * MsgHelper. The single instance is built eagerly when the class loads, and its instance
 * initializer opens the database through MyApp.getInstance(), so the application instance must
 * already exist before the first getInstance call. Writes go through saveInfo, which checks for an
 * existing tag and then updates or inserts. The table has no unique key, so one row per tag holds
 * only as long as saveInfo's check is used for inserts.
 */
package com.garnevio.utils.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnevio.MyApp;

public class DbUtils{

    private static DbUtils sqliteUtils = new DbUtils();

    private DbUtils() {
    }

    SQLiteDatabase db ;

    public static DbUtils getInstance() {
        return sqliteUtils;
    }

    {
        // Instance initializers run inside the private constructor, so this executes once, while
        // the static sqliteUtils field is being set.
        db = new MsgHelper(MyApp.getInstance()).getReadableDatabase();
    }

    /**
     * 存入
     */
    public void saveInfo(String tag, String info) {
        //该tag已存在则更新，否则插入
        if (isAlive(tag)) {
            // The update matches on tag, so every row carrying that tag receives the new info.
            updateInfo(tag, info);
        } else {
            ContentValues values = new ContentValues();
            values.put("tag", tag);
            values.put("info", info);
            db.insert("datainfo", null, values);
        }
    }

    /**
     * 通过tag查询info，没有时返回空串
     */
    public String loadInfoByTag(String tag) {
        Cursor cursor = db.rawQuery("select * from datainfo where tag =?", new String[]{tag});
        // Only the first matching row is read; a missing tag returns "", which looks the same as a
        // stored empty string.
        if (cursor != null && cursor.moveToNext()) {
            String info = cursor.getString(cursor.getColumnIndex("info"));
            cursor.close();
            return info;
        }
        if (cursor != null) {
            cursor.close();
        }
        return "";
    }

    public void updateInfo(String tag, String info) {
        ContentValues values = new ContentValues();
        values.put("tag", tag);
        values.put("info", info);
        db.update("datainfo", values, "tag=?", new String[]{tag});
    }

    /**
     * Returns true if at least one row has this tag; the cursor is closed before returning in
     * either case.
     */
    public boolean isAlive(String tag) {
        Cursor cursor = db.rawQuery("select * from datainfo where tag=?", new String[]{tag});
        boolean alive = cursor != null && cursor.moveToNext();
        if (cursor != null) {
            cursor.close();
        }
        return alive;
    }
}
