/*
 * Tags and untags friend-circle chat ids with the ￥ prefix. The stored form carries the prefix and
 * the server form does not, and isBestieRange tells the two apart.
 */
package com.elvatra.yychat.utils.db;

import android.text.TextUtils;

/**
 * 好友圈工具
 */

public class BestieRangeFriendIdUtils {
    /**
     * 好友圈前缀
     */
    public static final String BestieRangeFriend_PREFIX = "￥";

    /**
     * 添加 前缀
     * @param groupId
     * @return
     */
    public static String getDBId(String groupId){
        if(TextUtils.isEmpty(groupId)){
            return "";
        }
        // replaceAll strips every ￥ in the id, not only a leading one, so the result has exactly
        // one prefix: "12", "￥12" and "1￥2" all become "￥12".
        groupId = groupId.replaceAll(BestieRangeFriend_PREFIX,"");
        return BestieRangeFriend_PREFIX + groupId;
    }

    /**
     * 去除前缀
     * @param groupId
     * @return
     */
    public static String getApiImId(String groupId){
        if(TextUtils.isEmpty(groupId)){
            return "";
        }
        groupId = groupId.replaceAll(BestieRangeFriend_PREFIX,"");
        return groupId;
    }

    /**
     * 是否带有好友圈前缀
     * @param imId
     * @return
     */
    public static boolean isBestieRange(String imId){
        if(TextUtils.isEmpty(imId)){
            return false;
        }
        return imId.startsWith(BestieRangeFriend_PREFIX);
    }
}
