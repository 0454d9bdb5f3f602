package com.garnevio.enumerate;

/**
 * @description: 首页下方tab
 */

public enum MainTabEnum {
    /**
     * 首页
     */
    HOME,

    /**
     * 关注
     */
    FOLLOW,

    /**
     * 商城
     */
    SHOP,

    /**
     * 个人中心
     */
    MY
}
