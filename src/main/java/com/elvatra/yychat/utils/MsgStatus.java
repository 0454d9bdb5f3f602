/*
 * String codes for a message's send state: sending, succeeded, failed.
 */
package com.elvatra.yychat.utils;

/**
 * 消息状态
 */
public class MsgStatus {
    public static String STATUS_SENDING = "0";
    public static String STATUS_SUCCESS = "1";
    public static String STATUS_ERROR   = "2";
}
