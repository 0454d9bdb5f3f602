/*
 * Prefixes ending in an underscore for the keys of friend and group chat background images.
 */
package com.elvatra.yychat.context;

public class MyContext {
    public static String SP_KEY_ChatWithFriends_BgImg = "chatwithfriends_bgimg_";
    public static String SP_KEY_ChatWithGroup_BgImg = "chatwithgroup_bgimg_";

}
