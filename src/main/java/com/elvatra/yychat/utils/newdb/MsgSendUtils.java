/*
 * Tracks the send state of outgoing messages in the usersend table of OKMSG.db through one eagerly
 * built shared instance. Rows are keyed by msgId only by convention: saveUserSendMsg looks the id
 * up with isSave and then rewrites the row or inserts a new one, so ids stay unique as long as
 * writes go through it. getNowStatus reads a single status, the two updateMsg forms change an
 * existing row, and getAllData returns every stored row as MsgDbBean objects.
 */
package com.elvatra.yychat.utils.newdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.utils.MsgStatus;
import com.elvatra.yychat.utils.newdb.data.MsgDbBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储 控制 消息 发出状态
 */

public class MsgSendUtils {
    SQLiteDatabase db;

    /**
     * Created when the class loads, so YChatApp.app() must already return the application.
     */
    private static MsgSendUtils sendUtils = new MsgSendUtils();

    public static MsgSendUtils getInstance() {
        return sendUtils;
    }

    private MsgSendUtils() {
        MsgSendHelper msgHelper = new MsgSendHelper(YChatApp.app().getApplicationContext());
        db = msgHelper.getReadableDatabase();
    }


    public void saveUserSendMsg(String msgId, String receiveId, String msg, String startTime, String endTime, String status) {
        if (isSave(msgId)) {
            updateMsg(msgId, receiveId, msg, startTime, endTime, status);
        } else {
            ContentValues values = new ContentValues();
            values.put("msgId", msgId);
            values.put("receiveId", receiveId);
            values.put("msg", msg);
            values.put("startTime", startTime);
            values.put("endTime", endTime);
            values.put("status", status);
            db.insert("usersend", null, values);
        }
    }

    public boolean isSave(String msgId) {
        Cursor cursor = db.rawQuery("select * from usersend where msgId = ?", new String[]{msgId});
        if(cursor!=null && cursor.moveToNext()){
            cursor.close();
            return true;
        }
        if (cursor != null) cursor.close();
        return false;
    }

    public String getNowStatus(String msgId){
        // A msgId with no row reports STATUS_SUCCESS, so a deleted or never-saved message reads
        // the same as a delivered one.
        String status = MsgStatus.STATUS_SUCCESS;
        Cursor cursor = db.rawQuery("select * from usersend where msgId = ?", new String[]{msgId});
        if(cursor!=null && cursor.moveToNext()){
            status = cursor.getString(cursor.getColumnIndex("status"));
        }
        if (cursor != null) cursor.close();
        return status;
    }


    /**
     * This form writes only msgId, receiveId and status; msg, startTime and endTime keep their
     * stored values. An unknown msgId updates nothing and adds no row.
     */
    public void updateMsg(String msgId, String receiveId, String msg, String status) {
        ContentValues values = new ContentValues();
        values.put("msgId", msgId);
        values.put("receiveId", receiveId);
        values.put("status",status);
        db.update("usersend", values, "msgId=?", new String[]{msgId});
    }

    /**
     * Overwrites all six columns of the row with this msgId; like the shorter form, it never
     * inserts.
     */
    public void updateMsg(String msgId, String receiveId, String msg, String startTime, String endTime, String status) {
        ContentValues values = new ContentValues();
        values.put("msgId", msgId);
        values.put("receiveId", receiveId);
        values.put("msg", msg);
        values.put("startTime", startTime);
        values.put("endTime", endTime);
        values.put("status", status);
        db.update("usersend", values, "msgId=?", new String[]{msgId});
    }

    public void deleteMsg(String msgId) {
        db.delete("usersend", "msgId=?", new String[]{msgId});
    }

    public List<MsgDbBean> getAllData() {
        List<MsgDbBean>  list = new ArrayList<>();
        // Reads the whole table with no filter or ordering; an empty table or a null cursor gives
        // an empty list, never null.
        Cursor cursor = db.rawQuery("select * from usersend", new String[]{});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MsgDbBean msgDbBean = new MsgDbBean();
                msgDbBean.setMsgId(cursor.getString(cursor.getColumnIndex("msgId")));
                msgDbBean.setMsg(cursor.getString(cursor.getColumnIndex("msg")));
                msgDbBean.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
                msgDbBean.setStartTime(cursor.getString(cursor.getColumnIndex("startTime")));
                msgDbBean.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                msgDbBean.setReceiveId(cursor.getString(cursor.getColumnIndex("receiveId")));

                list.add(msgDbBean);
            }
            cursor.close();
        }
        return list;
    }
}
