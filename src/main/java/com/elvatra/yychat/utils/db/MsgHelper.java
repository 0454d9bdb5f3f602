/*
 * Opens the OKYY.db database and, when the file is first created, builds the datainfo table with
 * tag and info text columns that DbUtils reads and writes.
 */
package com.elvatra.yychat.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.annotation.Nullable;

/**
 * 打开或创建数据库
 */
public class MsgHelper extends SQLiteOpenHelper {

    /**
     * 打开或创建系统数据库
     *
     * @param context
     */
    public MsgHelper(@Nullable Context context) {
        super(context, "OKYY.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // 自动创建data表存储信息
        sqLiteDatabase.execSQL("create table datainfo(tag text,info text)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
