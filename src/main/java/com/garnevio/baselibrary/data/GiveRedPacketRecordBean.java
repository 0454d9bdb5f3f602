/*
 * Read-only bean of a given-red-packet record answer: a summary (image path, user name, money
 * total, luckyKingTimes) plus a paged list whose rows hold user name, type, give time, money and
 * packet id. Every field has only a getter, so nothing in this code sets them.
 */
package com.garnevio.baselibrary.data;

import com.garnevio.baselibrary.http.data.PageEntity;

public class GiveRedPacketRecordBean {
    /**
     * Page reuses PageEntity with Data as the row type; its getData returns an empty list rather
     * than null when no rows came.
     */
    public static class Page extends PageEntity<Page.Data> {
        public static class Data {
            private String userName;

            public String getUserName() {
                return userName;
            }

            private String type;

            private String giveTime;

            private String money;

            private String redPacketId;

            public String getType() {
                return type;
            }

            public String getGiveTime() {
                return giveTime;
            }

            public String getMoney() {
                return money;
            }

            public String getRedPacketId() {
                return redPacketId;
            }

        }

    }

    private Page page;

    private String imgPath;

    private String userName;

    private String sumMoney;

    private String luckyKingTimes;

    public Page getPage() {
        return page;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getUserName() {
        return userName;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public String getLuckyKingTimes() {
        return luckyKingTimes;
    }

}
