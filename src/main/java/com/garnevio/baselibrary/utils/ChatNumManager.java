/*
 * Keeps unread message counts as mutable static fields shared across the whole process.
 */
package com.garnevio.baselibrary.utils;

public class ChatNumManager {

    public static long ShopUnReadNum = 0;//商家未读消息数量

    public static long ConversationUnReadNum=0;
    public static long FriendUnReadNum=0;
    public static long GroupUnReadNum=0;
    public static long TaskUnReadNum=0;
}
