/*
 * Holds the app's fixed base addresses, share-link prefixes, page size and a share type as
 * interface constants. Two values are not fixed: HOST_URL and WEB_SOCKET_URL are read through
 * XMeatUtil.getString when the interface is first initialised. BaseApi takes HOST_URL as its
 * Retrofit base URL and as the host that absolute endpoints are moved to.
 */
package com.garnevio.baselibrary.http;

import com.garnevio.baselibrary.utils.XMeatUtil;

public interface ApiConfig {
    String MAIN_URL = "https://gateway.chatapp.example/";//项目主程序access的请求地址

    String WEB_SOCKET_URL = XMeatUtil.getString("WEB_SOCKET_URL");//socket地址
    /**
     * Page size shared by paged list calls, for example the pageSize argument of the red packet
     * record lists.
     */
    int PAGE_SIZE = 20;

    String IM_URL = "https://gateway.chatapp.example/";
    String PAY_URL ="https://gateway.chatapp.example/";
    String PERSONAL_URL = "https://gateway.chatapp.example/";
    String IM_HOST_URL = "https://gateway.chatapp.example/";
    /**
     * The manifest's HOST_URL: relative paths "app/x" resolve under it.
     */
    String HOST_URL = XMeatUtil.getString("HOST_URL");
    String TASK_URL = "https://gateway.chatapp.example/";

    String CJHD_URL = "https://gateway.chatapp.example";
    String RED_PACKET_RUL = "https://gateway.chatapp.example/";

    String SHOP_URL = "https://gateway.chatapp.example/shop/biz/";
    String SHOP_ADMIN_URL = "http://shop_h5.new.chatapp.example/";

    //趣味活动跳转链接
    String H5_LIST = "http://embedded.new.chatapp.example/#/pages/activity-list/activity-list";

    //分享域名
    String GOODS_SHARE_URL = "http://offiaccountdev.chatapp.example/shop/#/?";
    /**
     * Each share prefix ends in a question mark after the hash route, so a caller appends its
     * query string directly.
     */
    String SHOP_EQUITY_SHARE_URL = "http://offiaccountdev.chatapp.example/share/#/pages/shop/index/index?";
    String GARNEVIO_SHARE_URL = "http://offiaccountdev.chatapp.example/share/#/pages/jumpPage/jumpPage?";

    int WECHAT_APPLET_SHARE_TYPE = 0;
}
