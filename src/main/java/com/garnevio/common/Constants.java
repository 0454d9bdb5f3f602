/*
 * String keys for Intent extras, plus page sizes for paged requests. Sender and receiver must use
 * the same constant, because the key strings follow no single pattern: some repeat the constant
 * name, others are short words such as "ROLE" or "isSon".
 */
package com.garnevio.common;

/**
 * 存放常量（含 intent 中 key 值）
 */
public class Constants {
    // intent key
    public final static String INTENT_KEY_IS_PAY = "isPay";//是否付费体验课程
    public final static String INTENT_KEY_IS_LIVE_ROOM = "isLiveRoom";//判断是否是个直播间Activity
    public final static String INTENT_KEY_ID = "INTENT_KEY_ID";
    public final static String INTENT_KEY_GOODS_ID_S = "INTENT_KEY_GOODS_ID_S";
    public final static String INTENT_KEY_GOODS_ID_MAP = "idMap";
    public final static String INTENT_KEY_LIVE_TYPE = "INTENT_KEY_LIVE_TYPE";
    public final static String INTENT_KEY_GUILD_ID = "GUILD_ID";
    public final static String INTENT_KEY_ATTEND_ID = "ATTEND_ID";
    public final static String INTENT_KEY_NOBLE_TYPE_ID = "INTENT_KEY_NOBLE_TYPE_ID";
    public final static String INTENT_KEY_ANCHOR_ID = "INTENT_KEY_ANCHOR_ID";
    public final static String INTENT_KEY_ANCHOR_USER_ID = "anchorUserId";
    public final static String INTENT_KEY_RECEPTION = "RECEPTION";
    public final static String INTENT_KEY_CHANNEL_TYPE = "INTENT_KEY_CHANNEL_TYPE";
    public final static String INTENT_KEY_CHANNEL_ID = "INTENT_KEY_CHANNEL_ID";
    /**
     * INTENT_KEY_LIVE_ROLE and INTENT_KEY_IS_ANCHOR use different keys, "ROLE" and "isAnchor", so
     * a value put under one is not found under the other.
     */
    public final static String INTENT_KEY_LIVE_ROLE = "ROLE";
    public final static String INTENT_KEY_IS_ANCHOR = "isAnchor";
    public final static String INTENT_KEY_LIVE_TITLE = "INTENT_KEY_LIVE_TITLE";
    public final static String INTENT_KEY_LIVE_ROOM_ID = "LIVE_ROOM_ID";
    public final static String INTENT_KEY_LIVE_ANCHOR_NUMBER = "LIVE_ANCHOR_NUMBER";
    public final static String INTENT_KEY_SON="isSon";
    public final static String INTENT_KEY_HEAD_IMG_URL="INTENT_KEY_HEAD_IMG_URL";
    public final static String INTENT_KEY_SPEAK_MODEL="SPEAK_MODEL";

    /**
     * Page sizes of 50 and 10 rows per request.
     */
    public final static int PAGE_SIZE = 50;
    public final static int PAGE_SIZE_TEN = 10;
}
