/*
 * Holds a nickname and a head image in process-wide statics, shared between screens through static
 * setters and getters. The values stay until they are overwritten or the process ends.
 */
package com.elvatra.yychat.context;

/**
 * 密友范围ui等全局对象处理类
 */
public class BestieRangeContext {
    // 当前新友的备注
    private static String nickName;
    private static String headImg;

    public static String getNickName() {
        return nickName;
    }

    public static void setNickName(String nickName) {
        BestieRangeContext.nickName = nickName;
    }

    public static String getHeadImg() {
        return headImg;
    }

    public static void setHeadImg(String headImg) {
        BestieRangeContext.headImg = headImg;
    }
}
