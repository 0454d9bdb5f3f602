/*
 * Holds a goods item's spec options as a list of named groups, SpecTreeDTOS, plus a flat price and
 * stock table, SpecPriceDTOS, with one key per row. A group's raw values come from the answer.
 * goodsSpecValueBeans and select are the only fields with setters, so the caller builds them on
 * top.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data;

import java.util.List;

public class GoodsSpecBean {

    /**
     * price and stock are strings; parse them before any sum or stock check.
     */
    public static class SpecPriceDTOS {
        private String key;

        private String price;

        private String stock;

        public String getKey() {
            return key;
        }

        public String getPrice() {
            return price;
        }

        public String getStock() {
            return stock;
        }

    }

    public static class SpecTreeDTOS {
        private boolean select;

        /**
         * Raw value names only. The per-value picked state lives in goodsSpecValueBeans, which
         * stays null until setGoodsSpecValueBeans is called.
         */
        private List<String> value;

        private List<com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.GoodsSpecValueBean> goodsSpecValueBeans;

        private String name;

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<String> getValue() {
            return value;
        }

        public void setGoodsSpecValueBeans(List<com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.GoodsSpecValueBean> goodsSpecValueBeans) {
            this.goodsSpecValueBeans = goodsSpecValueBeans;
        }

        public List<com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.GoodsSpecValueBean> getGoodsSpecValueBeans() {
            return goodsSpecValueBeans;
        }

        public boolean isSelect() {
            return select;
        }

        public String getName() {
            return name;
        }

    }

    /**
     * Both lists are null when the answer omits them.
     */
    private List<SpecTreeDTOS> specDTO;

    private List<SpecPriceDTOS> specPriceDTOS;

    public List<SpecTreeDTOS> getSpecDTO() {
        return specDTO;
    }

    public List<SpecPriceDTOS> getSpecPriceDTOS() {
        return specPriceDTOS;
    }

}
