/*
 * Shared login-module constants: an instant-messaging app id, a one-key-login app id, and string
 * keys for the account, password, auto-login flag, user info, icon URL, logout and chat room data.
 */
package com.garnevio.login;

public class Constants {


    public static final int TXIM_APPID = 0;


    public static final String APPID_ONE_KEY = "YOUR_ONE_KEY_APP_ID";
    public static final String ACCOUNT = "account";
    public static final String PWD = "password";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String USERINFO = "userInfo";
    public static final String ICON_URL = "icon_url";

    public static final String LOGOUT = "logout";

    //聊天页面通信
    public static final String CHAT_INFO = "chatInfo";
    public static final String ROOM = "room";
}
