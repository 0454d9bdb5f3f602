/*
 * Opens or creates the database file at version 1, and on first creation makes the datainfo table
 * with two text columns and no key. onUpgrade is empty, so raising the version number leaves the
 * existing schema and rows unchanged.
 */
package com.garnevio.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.annotation.Nullable;

public class MsgHelper extends SQLiteOpenHelper{

    public MsgHelper(@Nullable Context context) {
        super(context, "OKYY.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建数据表
        db.execSQL("create table datainfo(tag text,info text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
