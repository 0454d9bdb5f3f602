/*
 * Holds the spec data of one shop goods item as three separate lists: spec groups with their value
 * labels, rows with price and stock per spec key, and detail options. All values are strings, so
 * any arithmetic needs parsing first. Only a detail option's select flag and name can change. The
 * spec and price lists can be replaced whole, but there is no setter for the detail list.
 */
package com.garnevio.ui.okshop;

import java.util.List;

public class NewShopGoodsSpecBean {

    /**
     * One detail option. select starts false and is changed only through setSelect. peopleNum,
     * joinScale and commissionScale are strings that callers must parse.
     */
    public static class DetailVOS {
        private String peopleNum;

        private String name;

        private boolean select;

        private String joinScale;

        private String commissionScale;

        private String id;

        public String getPeopleNum() {
            return peopleNum;
        }

        public String getName() {
            return name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isSelect() {
            return select;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJoinScale() {
            return joinScale;
        }

        public String getCommissionScale() {
            return commissionScale;
        }

        public String getId() {
            return id;
        }

    }

    /**
     * One price row, identified by key. price, commissionPrice, stock and memberGoodsPrice are
     * strings and must be parsed before they are compared or summed.
     */
    public static class GoodsSpecDTOBean {
        private String key;

        private String price;

        private String commissionPrice;

        private String stock;

        private String memberGoodsPrice;

        public String getKey() {
            return key;
        }

        public String getPrice() {
            return price;
        }

        public String getCommissionPrice() {
            return commissionPrice;
        }

        public String getStock() {
            return stock;
        }

        public String getMemberGoodsPrice() {
            return memberGoodsPrice;
        }

    }

    /**
     * One spec group: a name and its list of value labels. getValue returns the field itself,
     * which stays null until it is filled.
     */
    public static class SpecDTOBean {
        private String name;

        private List<String> value;

        public String getName() {
            return name;
        }

        public List<String> getValue() {
            return value;
        }

    }

    /**
     * Each list is null until it is filled. The getters return the list itself, so a caller that
     * edits it changes this bean.
     */
    private List<SpecDTOBean> specDTO;

    private List<DetailVOS> detailVOS;

    private List<GoodsSpecDTOBean> goodsSpecDTO;

    public List<SpecDTOBean> getSpecDTO() {
        return specDTO;
    }

    public void setSpecDTO(List<SpecDTOBean> specDTO) {
        this.specDTO = specDTO;
    }

    public List<DetailVOS> getDetailVOS() {
        return detailVOS;
    }

    public List<GoodsSpecDTOBean> getGoodsSpecDTO() {
        return goodsSpecDTO;
    }

    public void setGoodsSpecDTO(List<GoodsSpecDTOBean> goodsSpecDTO) {
        this.goodsSpecDTO = goodsSpecDTO;
    }

}
