/*
 * Holds the profile of a user attached to a live chat message, filled field by field through
 * public fields. Every value is a String, including flags such as isJy or isCa and numbers such as
 * level, rank or integral, so callers must parse or compare text themselves. Getters exist only
 * for name, level, imUserId, isCa, targetId and source; all other fields are read directly.
 */
package com.garnevio.live.entity;

public class LiveMsgContentUserInfoEntity {

    //用户昵称
    public String name;
    //用户来源
    public String source;
    //积分等级
    public String level;
    //用户头像URL
    public String avatar;
    //IM号
    public String imNumber;
    //IM用户id
    public String imUserId;
    //是否认证
    public String isRz;
    //是否禁言
    public String isJy;
    //积分排名
    public String rank;
    //积分
    public String integral;
    //性别
    public String sex;
    //主播认证
    public String isAnchor;
    //个性签名
    public String autograph;
    //贵族图标
    public String nobleLogo;
    //贵族等级
    public String nobleLevel;
    //粉丝等级
    public String fansLevel;
    //印章URL地址
    public String sealImage;
    //印章失效时间
    public String sealEndTime;
    //用户等级
    public String userLevel;
    //是否官方CA认证
    public String isCa;
    //发送目标id
    public String targetId;
    //公会id
    public String guildId;
    //主播id
    public String anchorId;
    //频道id
    public String channelId;

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getImUserId() {
        return imUserId;
    }

    public String getIsCa() {
        return isCa;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSource() {
        return source;
    }
}
