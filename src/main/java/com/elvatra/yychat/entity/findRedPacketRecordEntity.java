/*
 * A read-only record of one red packet: type, remark, sender name and logo, amounts and counts,
 * plus one page of receivers with their amounts and a luckyKing value.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;
import java.util.List;

public class findRedPacketRecordEntity implements Serializable {
    private int type;
    private String remark;
    private String sendLogo;
    private String sendName;
    /**
     * Amounts are Strings, not numbers, so they keep the text as received and must be parsed
     * before any sum.
     */
    private String getMoney;
    private int getNum;
    private int countNum;
    private String getCountMoney;
    private String countMoney;
    /**
     * Null when absent, so check it before calling getData() on it.
     */
    private ReceiveRedPacketListDTOS receiveRedPacketListDTOS;

    public int getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendLogo() {
        return sendLogo;
    }

    public String getSendName() {
        return sendName;
    }

    public String getGetMoney() {
        return getMoney;
    }

    public int getGetNum() {
        return getNum;
    }

    public int getCountNum() {
        return countNum;
    }

    /**
     * getCountMoney() returns countMoney, while getGetCountMoney() returns the field named
     * getCountMoney; the two are easy to mix up.
     */
    public String getGetCountMoney() {
        return getCountMoney;
    }

    public String getCountMoney() {
        return countMoney;
    }

    public ReceiveRedPacketListDTOS getReceiveRedPacketListDTOS() {
        return receiveRedPacketListDTOS;
    }

    /**
     * One page of the receivers of the packet.
     */
    public static class ReceiveRedPacketListDTOS implements Serializable {
        private int page;
        private int total;
        private List<Data> data;

        public int getPage() {
            return page;
        }

        public int getTotal() {
            return total;
        }

        public List<Data> getData() {
            return data;
        }

        public static class Data implements Serializable {
            private String receiveName;
            private String receiveLogo;
            private String money;
            private String createTime;
            /**
             * An int, not a boolean; it is passed through as given, and this class does not say
             * which values mark a receiver.
             */
            private int luckyKing;

            public String getReceiveName() {
                return receiveName;
            }

            public String getReceiveLogo() {
                return receiveLogo;
            }

            public String getMoney() {
                return money;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getLuckyKing() {
                return luckyKing;
            }
        }
    }
}
