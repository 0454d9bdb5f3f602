/*
 * Two-value tag telling a group apart from a user.
 */
package com.elvatra.yychat.common;

public enum  MannagerTypeEnum {
    GROUP_TYPE_ENUM, //群
    PEOPLE_TYPE_ENUM;//用户
}
