package com.garnevio.ui.okshop;

import java.util.List;

public class NewShopGoodsSpecBean {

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

    public static class SpecDTOBean {
        private String value;

        public String getValue() {
            return value;
        }

    }

    private List<Object> specDTO;

    private String detailVOS;

    private List<Object> goodsSpecDTO;

    public List<Object> getSpecDTO() {
        return specDTO;
    }

    public String getDetailVOS() {
        return detailVOS;
    }

    public List<Object> getGoodsSpecDTO() {
        return goodsSpecDTO;
    }

}
