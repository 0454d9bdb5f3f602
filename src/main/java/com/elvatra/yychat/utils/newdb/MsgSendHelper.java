/*
 * Opens the separate OKMSG.db database and, when it is first created, builds its usersend table.
 * Each text row holds one outgoing message's id, receiver, body, start and end times and send
 * status, all read and written by MsgSendUtils.
 */
package com.elvatra.yychat.utils.newdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.annotation.Nullable;

/**
 * 存储用户发出的数据
 */
public class MsgSendHelper extends SQLiteOpenHelper {

    /**
     * 打开或创建系统数据库
     *
     * @param context
     */
    public MsgSendHelper(@Nullable Context context) {
        super(context, "OKMSG.db", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // 自动创建usersend表存储信息

           sqLiteDatabase.execSQL("create table usersend(msgId text,receiveId text,msg text,startTime text,"
                + "endTime  text,status text)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
