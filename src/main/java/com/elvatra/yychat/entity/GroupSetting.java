/*
 * Public fields for a group setting request: a group, a type and a member.
 */
package com.elvatra.yychat.entity;

import com.elvatra.mvpframework.model.BaseEntity;

/**
 * 群禁言接口实体
 */
public class GroupSetting extends BaseEntity {

    public String groupId;
    public int type;
    public String memberId;
}
