/*
 * Wraps the app's object database (getDB) in static calls that never throw: each catches any
 * exception, prints its stack trace and falls back to no effect, 0 or null. Callers therefore
 * cannot tell a failure from an empty result, and must check returned selectors and objects for
 * null. updateHistoryMsg uses the same wrapper to copy a sender's current name and avatar into
 * stored messages.
 */
package com.elvatra.yychat.utils.db;

import com.elvatra.db.KeyValue;
import com.elvatra.db.Selector;
import com.elvatra.db.sqlite.WhereBuilder;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.MsgEntity;

public class YDbManagerUtils {

    public YDbManagerUtils(){

    }

    public static void saveOrUpdate(YChatApp app,Object t){
        try {
            app.getDB().saveOrUpdate(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void save(YChatApp app,Object t){
        try {
            app.getDB().save(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void update(YChatApp app,Object t){
        try {
            app.getDB().update(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void delete(YChatApp app,Object t){
        try {
            app.getDB().delete(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number of deleted rows, or 0 both when nothing matched and when the delete
     * failed.
     */
    public static int delete(YChatApp app,Class<?> clazz, WhereBuilder where){
        try {
            return app.getDB().delete(clazz,where);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0 ;
    }

    public static void deleteById(YChatApp app,Class<?> clazz, Object idValue){
        try {
            app.getDB().deleteById(clazz,idValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> Selector<T> selector(YChatApp app,Class<T> clz){
        try {
            return app.getDB().selector(clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T findById(YChatApp app,Class<T> clazz, Object idValue){
        try {
            return app.getDB().findById(clazz,idValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null ;
    }

    /**
     * 修改 历史消息 MsgEntity 昵称 头像 数据
     * @param okApp
     * @param entity
     */
    public static int updateHistoryMsg(YChatApp okApp, MsgEntity entity){
        // Matches rows with this senderId whose avatar or name differs from the entity's, and sets
        // both fields. For example, five stored messages from sender 7, two of them already
        // current, update three and return 3. A null entity fails inside the try and yields 0.
        try {
            return okApp.getDB().update(entity.getClass(),
                    WhereBuilder.b("senderId","=", entity.getSenderId())
                            .and(WhereBuilder.b("senderAvatar","!=",entity.getSenderAvatar()).or("senderName","!=",entity.getSenderName())),
                    new KeyValue("senderName",entity.getSenderName()),
                    new KeyValue("senderAvatar",entity.getSenderAvatar()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
