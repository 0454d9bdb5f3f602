package com.garnevio.enumerate;

/**
 * @description: 直播状态
 */

public enum LiveStateEnum {
    /**
     * 即将开播
     */
    BEGIN,

    /**
     * 直播中
     */
    LIVE,

    /**
     * 直播结束
     */
    END
}
