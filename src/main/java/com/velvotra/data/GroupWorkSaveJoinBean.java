/*
 * Describes one joinable group-save offer with its image, name, people counts, end time, discount
 * price and id, each a read-only string.
 */
package com.velvotra.data;

public class GroupWorkSaveJoinBean {
    private String imgPath;

    private String name;

    /**
     * Both counts are strings; parse them before comparing.
     */
    private String surplusNum;

    private String peopleNum;

    private String endTime;

    private String discountPrice;

    private String id;

    public String getImgPath() {
        return imgPath;
    }

    public String getName() {
        return name;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getId() {
        return id;
    }

}
