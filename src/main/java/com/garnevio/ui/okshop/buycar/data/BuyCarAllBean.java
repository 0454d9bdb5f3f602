/*
 * Cart data for one shop: shop id and name, plus the list of its cart lines. Each CarListBean line
 * holds goods name, logo and id, cart id, goods number, spec key and spec text, a reason text and
 * three prices. All of these are read-only strings.
 */
package com.garnevio.ui.okshop.buycar.data;

import java.util.List;

/**
 * One shop of the cart with its goods; shopId "-1" holds the goods no longer on sale.
 */
public class BuyCarAllBean {
    public static class CarListBean {
        private String goodsName;

        private String goodsLogo;

        private String bustedReason;

        private String goodsId;

        private String carId;

        private String goodsNo;

        /**
         * goodsPrice and goodsDiscountsPrice are separate strings. Nothing here decides which one
         * applies.
         */
        private String goodsPrice;

        private String goodsDiscountsPrice;

        private String specKey;

        private String keyName;

        private String commissionPrice;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsLogo() {
            return goodsLogo;
        }

        public String getBustedReason() {
            return bustedReason;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getCarId() {
            return carId;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsDiscountsPrice() {
            return goodsDiscountsPrice;
        }

        public String getSpecKey() {
            return specKey;
        }

        public String getKeyName() {
            return keyName;
        }

        public String getCommissionPrice() {
            return commissionPrice;
        }

    }

    private String shopId;

    /**
     * Null until it is filled. getCarList returns this list itself, not a copy.
     */
    private List<CarListBean> carList;

    private String shopName;

    public String getShopId() {
        return shopId;
    }

    public List<CarListBean> getCarList() {
        return carList;
    }

    public String getShopName() {
        return shopName;
    }

}
