/*
 * Shared constants: intent extra keys used for chat and forwarding, and integer codes that tell
 * apart results from the position, collection-image and local-file pickers.
 */
package com.elvatra.yychat.common;

/**
 * 静态变量区
 */
public class Configure {
    public static final int CHANGE_GROUP = 1;
    public static final int CHANGE_CONTACT = 2;


    // 聊天跳转值标识
    public static final String INTENT_MEMBERID = "memberId";
    public static final String INTENT_IMID = "imid";

    // 选择位置返回值标识
    public static final int SELECT_POSTION_RESULT = 0X00680B;

    // 转发来源标识
    public static final String INTENT_TYEP = "type";

    // 收藏图片获取标识
    public static final int SELECT_Collection_RESULT = 0X00680F;

    // 本地文件选择返回标识
    public static final int SELECT_FILE_RESULT = 0x006810;
}
