/*
 * Plain data record for one gift message: sender, receiver, gift name and image, count, message id
 * and noble level.
 */
package com.garnevio.live.entity;

import com.elvatra.mvpframework.model.BaseEntity;

public class LiveGiftEntity extends BaseEntity {
    public String giftKeyID;
    public String giftImage;
    public String receiveName;
    public String headImage;
    public String name;
    public String giftName;
    public int giftNum;
    public String msgId;
    public int nobleLevel;
}
