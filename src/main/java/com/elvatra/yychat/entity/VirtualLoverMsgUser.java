/*
 * Pairs a virtual lover id with an IM user id and an image path, on top of BaseEntity.
 */
package com.elvatra.yychat.entity;

import com.elvatra.mvpframework.model.BaseEntity;

public class VirtualLoverMsgUser extends BaseEntity {
    /**
     * The fields are public, so code can change them directly without going through the setters.
     */
    public int virtualLoverId;
    public int imUserId;
    public String imgPath;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public VirtualLoverMsgUser() {
    }

    /**
     * Sets both ids but leaves imgPath null until setImgPath is called, and the no-argument
     * constructor leaves both ids at 0.
     */
    public VirtualLoverMsgUser(int virtualLoverId, int imUserId) {
        this.virtualLoverId = virtualLoverId;
        this.imUserId = imUserId;
    }

    public int getVirtualLoverId() {
        return virtualLoverId;
    }

    public void setVirtualLoverId(int virtualLoverId) {
        this.virtualLoverId = virtualLoverId;
    }

    public int getImUserId() {
        return imUserId;
    }

    public void setImUserId(int imUserId) {
        this.imUserId = imUserId;
    }
}
