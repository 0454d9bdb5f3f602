package com.garnevio.enumerate;

/**
 * @description: 关注状态
 */

public enum FollowStatusEnum {
    /**
     * No explicit codes: ordinal() yields 0, 1, 2, so reordering changes any ordinal-based use.
     */
    UNKNOWN, FOCUS_ON, FOCUS_OFF
}
