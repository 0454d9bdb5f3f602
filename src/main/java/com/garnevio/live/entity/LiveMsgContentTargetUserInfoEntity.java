/*
 * Wraps the list of target user profiles carried by a message.
 */
package com.garnevio.live.entity;

import java.util.List;

public class LiveMsgContentTargetUserInfoEntity {

    public List<LiveMsgContentUserInfoEntity> targetUserInfo;
}
