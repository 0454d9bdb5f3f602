/*
 * Builds request and image URLs from stored host prefixes and turns stored image fields into a
 * single path or a list. Each getter reads a fixed key from XMeatUtil on every call, and nothing
 * is cached in this class. getUrlAll and getImgUrl prefix relative paths with getHostUrl().
 * getOneImagePath reads a JSON array of objects, and parseCommaLinksTolist reads a comma-separated
 * string.
 */
package com.elvatra.mvpframework.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class XUriUtil {
	public static final String default_url = "";

	/**
	 * 请求接口的前缀地址
	 */
	public static final String getHostUrl() {

		return XMeatUtil.getString("HOST_URL");
	}


	public static final String getShareUrl() {

		return XMeatUtil.getString("SHARE_URL");
	}

	public static final String getWebSocketUrl() {
		return XMeatUtil.getString("WEB_SOCKET_URL");
	}

    public static final String getShopAdminUrl() {
        return XMeatUtil.getString("SHOP_ADMIN_URL");
    }

    public static String getMogo_Url() { return XMeatUtil.getString("MOGO_URL"); }

    public static String getCircleUrl() {
        return XMeatUtil.getString("CIRCLE_URL");
    }

    public static String getRedPacket_Url() {return XMeatUtil.getString("REDPACKET_URL");}

    /**
     * 获取全路径URL
     * @param url
     *            接口名
     */
    public static final String getUrlAll(String url) {
        if (url == null || url.equals("")) {
            return default_url;
        }
        // The scheme check ignores case and also matches https. Example: "/api/login" loses its
        // leading slash and becomes host + "api/login". A lone "/" is kept, which gives host +
        // "/".
        if (!url.toLowerCase().startsWith("http")) {
            if (url.length() > 1 && url.substring(0, 1).equals("/")) {
                url = url.substring(1, url.length());
            }
            url = getHostUrl() + url;
        }
        return url;
    }

    public static String getImgUrl(String url) {
        if (TextUtils.isEmpty(url))
            return "";
        // Unlike getUrlAll, this check is case-sensitive, matches anywhere in the string and keeps
        // a leading slash.
        if (!url.contains("http://") && !url.contains("https://")) {
            return getHostUrl() + url;
        }
        return url;
    }

    public static String getOneImagePath(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            // For a JSON array, the first element's "url" field is returned, and an empty array
            // gives null. Text that is not a JSON array reaches the catch and is returned
            // unchanged.
            JSONArray ja = new JSONArray(url);
            if (ja != null && ja.length() > 0) {
                return ja.optJSONObject(0).optString("url");
            } else {
                return null;
            }
        } catch (JSONException e) {
            return url;
        }
    }

    public static List<String> parseCommaLinksTolist(String linkstr){
        List<String> listLink = new ArrayList<String>();
        if (!TextUtils.isEmpty(linkstr)){
            // split drops trailing empty pieces but keeps inner ones and trims nothing, so "a,,b,"
            // gives [a, , b].
            String[] array = linkstr.split(",");
            for (int i=0;i<array.length;i++){
                listLink.add(array[i]);
            }
        }
        return listLink;
    }
}
