/*
 * Builds the bracketed text frames the server expects, one field per bracket pair, matching how
 * WebSocketManager splits incoming frames. Every builder except the SYSTEM receipt reads the
 * current user's ID from GarneVioManager, so a user must be available first.
 */
package com.garnevio.baselibrary.websocket.utils;

import com.garnevio.baselibrary.GarneVioManager;

public class SenMessageUtils {
    //消息模板
    //[LOGIN][1582085400981][123//客户端ID][as][1.0]
    //[LOGIN][创建消息的时间戳][操作用户ID][网络代号][客户端版本号]
    public static String createWebSocketLoginMessage() {
        // The timestamp is epoch milliseconds from System.currentTimeMillis, followed by two fixed
        // trailing fields.
        return "[LOGIN][" + System.currentTimeMillis() + "][" + GarneVioManager.user().getUserInfo().getId() + "]" + "[as]" + "[1.0]";
    }

    //[LOGOUT][1582085400981][123//客户端ID][as]
    //[LOGOUT][创建消息的时间戳][操作用户ID][网络代号]
    public static String createWebSocketLogOutMessage() {
        return "[LOGOUT][" + System.currentTimeMillis() + "][" + GarneVioManager.user().getUserInfo().getId() + "]" + "[as]";
    }

    //[HEART][1582085400981][123//客户端ID][as]
    //[HEART][创建消息的时间戳][操作用户ID][网络代号]
    public static String createWebSocketHeartbeatMessage() {
        return "[HEART][" + System.currentTimeMillis() + "][" + GarneVioManager.user().getUserInfo().getId() + "]" + "[as]";
    }

    //[CHAT][创建消息的时间戳][发送者用户ID][接收者用户ID(室频道ID或群/私聊人的ID)][网络代号]-消息
    public static String createWebSocketChatMessage(String targetid, String content) {
        // The content follows the dash as is, with no brackets or escaping.
        return "[CHAT][" + System.currentTimeMillis() + "][" + GarneVioManager.user().getUserInfo().getId()

                + "][" + targetid + "][as]-" + content;
    }


    //[SYSTEM][消息ID][要回执（为1=是，为0=否）][网络代号]
    public static String createWebSocketSystemMessage(String msgid) {
        // The third field is always 1; msgid "42" gives "[SYSTEM][42][1][as]".
        return "[SYSTEM][" + msgid + "][1][as]";
    }


}
