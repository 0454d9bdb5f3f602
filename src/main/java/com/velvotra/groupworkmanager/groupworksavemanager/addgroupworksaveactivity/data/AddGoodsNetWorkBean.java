/*
 * Request body for adding goods to a group activity: activity-level limits plus a nested list of
 * goods, each carrying its own list of spec entries. Every value is held as a String, including
 * stock and price, so the caller formats numbers before setting them. Nothing is defaulted, so
 * unset fields and lists stay null.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.addgroupworksaveactivity.data;

import java.util.List;

public class AddGoodsNetWorkBean {

    private String activityId;
    private String createLimit;
    private String buyLimit;
    /**
     * Each element nests its own spec list, so the body is three levels deep: activity, goods,
     * spec.
     */
    private List<GoodsSnapshotAddDTOS> goodsSnapshotAddDTOS;


    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getBuyLimit() {
        return buyLimit;
    }

    public void setBuyLimit(String buyLimit) {
        this.buyLimit = buyLimit;
    }

    public String getCreateLimit() {
        return createLimit;
    }

    public void setCreateLimit(String createLimit) {
        this.createLimit = createLimit;
    }

    public List<GoodsSnapshotAddDTOS> getGoodsSnapshotAddDTOS() {
        return goodsSnapshotAddDTOS;
    }

    public void setGoodsSnapshotAddDTOS(List<GoodsSnapshotAddDTOS> goodsSnapshotAddDTOS) {
        this.goodsSnapshotAddDTOS = goodsSnapshotAddDTOS;
    }

    /**
     * One goods item in the request, identified by goodsId, with the spec entries attached to it.
     */
    public static class GoodsSnapshotAddDTOS {

        private String goodsId;
        private List<SpecAndStockDTOS> specAndStockDTOS;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public List<SpecAndStockDTOS> getSpecAndStockDTOS() {
            return specAndStockDTOS;
        }

        public void setSpecAndStockDTOS(List<SpecAndStockDTOS> specAndStockDTOS) {
            this.specAndStockDTOS = specAndStockDTOS;
        }

        /**
         * One spec entry under a goods item, pairing key with a stock and a price, all as strings.
         */
        public static class SpecAndStockDTOS {

            private String key;
            private String stock;
            private String price;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }
    }
}
