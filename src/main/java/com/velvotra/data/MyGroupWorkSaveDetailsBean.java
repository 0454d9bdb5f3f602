/*
 * Details one group-save entry: goods display data and amounts, the status and remaining count,
 * and userList with one User per member. Each User carries an image path and string flags, which
 * callers read as text.
 */
package com.velvotra.data;

import java.util.List;

public class MyGroupWorkSaveDetailsBean {

    /**
     * One participant. Its flags are strings, so compare their text rather than treating them as
     * booleans.
     */
    public static class User {
        private String imgPath;

        private String groupLeaderFlag;

        private String refundFlag;

        private String selfFlag;

        private String id;

        public String getImgPath() {
            return imgPath;
        }

        public String getGroupLeaderFlag() {
            return groupLeaderFlag;
        }

        public String getRefundFlag() {
            return refundFlag;
        }

        public String getSelfFlag() {
            return selfFlag;
        }

        public String getId() {
            return id;
        }

    }

    private String goodsLogo;

    private String goodsName;

    private String peopleNum;

    /**
     * earnAmount and the other money values are text; parse them before arithmetic.
     */
    private String earnAmount;

    private String groupStatus;

    private String goodsDiscountPrice;

    private String surplusNum;

    private String endTime;

    /**
     * Not initialized, so it is null when the answer omits it; iterate only after a null check.
     */
    private List<User> userList;

    private String cooperateId;

    private String goodsId;

    private String activityId;

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getEarnAmount() {
        return earnAmount;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public String getGoodsDiscountPrice() {
        return goodsDiscountPrice;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<User> getUserList() {
        return userList;
    }

    public String getCooperateId() {
        return cooperateId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getActivityId() {
        return activityId;
    }

}
