package com.elvatra.yychat.common;

/**
 * NULL1 is the "no state" value, separate from a Java null reference.
 */
public enum  ContactStateEnum {
    NULL1, //无状态
    ON_LINE, //在线
    OFF_LINE,//离线
    BUSY;//忙碌中...
}
