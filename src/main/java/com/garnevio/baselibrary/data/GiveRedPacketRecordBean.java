package com.garnevio.baselibrary.data;

public class GiveRedPacketRecordBean {
    public static class Page {
        public static class Data {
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

    private String page;

    private String imgPath;

    private String userName;

    private String sumMoney;

    private String luckyKingTimes;

    public String getPage() {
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
