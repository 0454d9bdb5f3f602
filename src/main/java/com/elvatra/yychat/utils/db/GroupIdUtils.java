/*
 * Adds and removes the @ marker that sets group chat ids in local storage apart from the bare ids
 * the server expects; isGroup tests for the marker.
 */
package com.elvatra.yychat.utils.db;

import android.text.TextUtils;

/**
 * group ID 工具
 */

public class GroupIdUtils {
    /**
     * 群聊前缀
     */
    public static final String GROUP_PREFIX = "@";

    /**
     * 添加 @ 前缀
     * @param groupId
     * @return
     */
    public static String getDBId(String groupId){
        if(TextUtils.isEmpty(groupId)){
            return "";
        }
        // Every @ is removed before one is prepended, so "12", "@12" and "1@2" all map to "@12";
        // an empty or null id gives "".
        groupId = groupId.replaceAll(GROUP_PREFIX,"");
        return GROUP_PREFIX + groupId;
    }

    /**
     * 去除服务器不需要的 @
     * @param groupId
     * @return
     */
    public static String getApiGroupId(String groupId){
        if(TextUtils.isEmpty(groupId)){
            return "";
        }
        groupId = groupId.replaceAll(GROUP_PREFIX,"");
        return groupId;
    }

    /**
     * 是否是群聊
     * @param groupId
     * @return
     */
    public static boolean isGroup(String groupId){
        if(TextUtils.isEmpty(groupId)){
            return false;
        }
        return groupId.startsWith(GROUP_PREFIX);
    }
}
