/*
 * Builds the share page link for the current user by appending the user id, the UTF-8 URL-encoded
 * name and the IM number as query parameters to a fixed base address.
 */
package com.garnevio.ui.newcircle;

import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.UserInfoEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareConfig {

    /**
     * 拼接连接地址
     */
    public static String generateShareUrl() throws UnsupportedEncodingException {
        UserInfoEntity entity = UserInfoUtil.getUserInfo();
        String name = URLEncoder.encode(entity.getName(), "utf-8");

        String baseUrl = "http://share.example/html/quan3_2/index.html";
        return baseUrl + "?userID=" + entity.getUid() + "&userName=" + name + "&okNumber=" +
                entity.getImNumber();
    }

}
