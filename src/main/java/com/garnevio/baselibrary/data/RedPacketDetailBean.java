/*
 * Read-only bean of a red packet's detail answer: the sender's image, name and id, the remark,
 * amount, count and type, the expiry flag and hours, what has been received, and a paged list of
 * receivers. All values are strings except sourceType and each row's luckyKing, which are ints.
 * The fields have getters only.
 */
package com.garnevio.baselibrary.data;

import com.garnevio.baselibrary.http.data.PageEntity;

public class RedPacketDetailBean {
    /**
     * Rows come through PageEntity.getData, which returns an empty list rather than null when the
     * answer has none.
     */
    public static class Page extends PageEntity<Page.Data> {
        public static class Data {
            private String userImg;

            private String userId;

            private String userName;

            private String money;

            public String getUserImg() {
                return userImg;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getMoney() {
                return money;
            }

            private String createTime;

            /**
             * An int, unlike the other row fields, so it reads 0 when the answer leaves it out.
             */
            private int luckyKing;

            public String getCreateTime() {
                return createTime;
            }

            public int getLuckyKing() {
                return luckyKing;
            }

        }

    }

    private int sourceType;

    private Page page;

    private String receiveRedPacketMoney;

    private String userImg;

    private String userName;

    private String remark;

    /**
     * Kept as a String rather than a boolean; its getter returns whatever text arrived, or null.
     */
    private String isExpire;

    private String receiveNum;

    private String receiveMoney;

    private String money;

    private String num;

    private String userId;

    private String type;

    private String expiredHour;

    public int getSourceType() {
        return sourceType;
    }

    public Page getPage() {
        return page;
    }

    public String getReceiveRedPacketMoney() {
        return receiveRedPacketMoney;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getRemark() {
        return remark;
    }

    public String getIsExpire() {
        return isExpire;
    }

    public String getReceiveNum() {
        return receiveNum;
    }

    public String getReceiveMoney() {
        return receiveMoney;
    }

    public String getMoney() {
        return money;
    }

    public String getNum() {
        return num;
    }

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getExpiredHour() {
        return expiredHour;
    }

}
