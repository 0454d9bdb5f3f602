/*
 * Pairs a list of specification groups with a list of key and price entries. Each SpecDTO carries
 * a name, a list of value strings and a clickId and clickName pair with setters, so a chosen
 * option can be recorded on the group itself while name and values stay as loaded. GoodsSpecDTO
 * entries only expose a key and a price string.
 */
package com.garnevio.entity;

import java.util.List;

public class GoodsSpecEntity {

    private List<GoodsSpecEntity.SpecDTO> specDTO;
    private List<GoodsSpecEntity.GoodsSpecDTO> goodsSpecDTO;

    public List<GoodsSpecEntity.SpecDTO> getSpecDTO() {
        return specDTO;
    }

    public void setSpecDTO(List<GoodsSpecEntity.SpecDTO> specDTO) {
        this.specDTO = specDTO;
    }

    public List<GoodsSpecEntity.GoodsSpecDTO> getGoodsSpecDTO() {
        return goodsSpecDTO;
    }

    public void setGoodsSpecDTO(List<GoodsSpecEntity.GoodsSpecDTO> goodsSpecDTO) {
        this.goodsSpecDTO = goodsSpecDTO;
    }

    public static class GoodsSpecDTO {

        private String key;
        private String price;

        public String getKey() {
            return key;
        }

        public String getPrice() {
            return price;
        }
    }

    public static class SpecDTO {

        private String clickId;
        private String clickName;
        private List<String> value;
        private String name;

        public String getClickId() {
            return clickId;
        }

        /**
         * Stores whatever id is passed, null included, without checking it against the value list.
         */
        public void setClickId(String clickId) {
            this.clickId = clickId;
        }

        public String getClickName() {
            return clickName;
        }

        public void setClickName(String clickName) {
            this.clickName = clickName;
        }

        public List<String> getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
