/*
 * Read-only bean of a sent-red-packet record answer. It holds summary fields (image path, user
 * name, money total, count) and a paged list of sent packets with type, creation time, count,
 * money, isOver, refund money, received and id. No setters exist, so this code only reads these
 * values.
 */
package com.garnevio.baselibrary.data;

import com.garnevio.baselibrary.http.data.PageEntity;

public class SendRedPacketRecordBean {
    /**
     * Page reuses PageEntity with Data as the row type, so getData yields the sent packets and is
     * never null.
     */
    public static class Page extends PageEntity<Page.Data> {
        public static class Data {
            private int type;

            private String createTime;

            private String num;

            private String money;

            /**
             * isOver and type are ints and read 0 when unset; the other row fields are strings and
             * read null.
             */
            private int isOver;

            private String refundMoney;

            private String received;

            private String id;

            public int getType() {
                return type;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getNum() {
                return num;
            }

            public String getMoney() {
                return money;
            }

            public int getIsOver() {
                return isOver;
            }

            public String getRefundMoney() {
                return refundMoney;
            }

            public String getReceived() {
                return received;
            }

            public String getId() {
                return id;
            }

        }

    }

    private Page page;

    private String imgPath;

    private String userName;

    private String sumMoney;

    private String count;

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

    public String getCount() {
        return count;
    }

}
