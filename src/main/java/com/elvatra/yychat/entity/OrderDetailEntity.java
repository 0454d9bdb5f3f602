/*
 * Read-only order record: order number, name, totalMoney and several time strings, one nested
 * UserVirtualBean, and a list of OrderGoodsDTOSBean line items. No setters exist at any level, so
 * the whole tree is filled from outside and then only read. Both nested classes implement
 * Serializable, which serializing the outer object needs whenever userVirtual or orderGoodsDTOS is
 * non-null.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;
import java.util.List;

public class OrderDetailEntity implements Serializable {
    private String orderNo;
    private String name;
    /**
     * totalMoney is text, and nothing here checks it against the goodsPrice values of the items.
     */
    private String totalMoney;
    private String createTime;
    private String payTime;
    private String updateTime;
    private String oldNumber;
    private UserVirtualBean userVirtual;
    private List<OrderGoodsDTOSBean> orderGoodsDTOS;

    public String getOrderNo() {
        return orderNo;
    }

    public String getName() {
        return name;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getOldNumber() {
        return oldNumber;
    }

    public UserVirtualBean getUserVirtual() {
        return userVirtual;
    }

    /**
     * Returns the stored list itself, so edits through it change this order.
     */
    public List<OrderGoodsDTOSBean> getOrderGoodsDTOS() {
        return orderGoodsDTOS;
    }

    /**
     * One line item with goodsName, keyName and goodsPrice strings, all read-only.
     */
    public static class OrderGoodsDTOSBean implements Serializable {
        private String goodsName;
        private String keyName;
        private String goodsPrice;

        public String getGoodsName() {
            return goodsName;
        }

        public String getKeyName() {
            return keyName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }
    }

    /**
     * Nested record with userEndTime, channelName and name strings and int role and number.
     */
    public static class UserVirtualBean implements Serializable {
        private String userEndTime;
        private String channelName;
        private String name;
        private int role;
        /**
         * number is an int here, while the outer oldNumber is a string.
         */
        private int number;

        public String getChannelName() {
            return channelName;
        }

        public String getName() {
            return name;
        }

        public int getRole() {
            return role;
        }

        public int getNumber() {
            return number;
        }

        public String getUserEndTime() {
            return userEndTime;
        }
    }
}
