/*
 * Describes a goods item with seller ids, name, images, description, stock and price, plus a list
 * of item strings; no field has a setter. Price is a double while most ids are Strings, and
 * inventory and isCollect are ints that read 0 when absent.
 */
package com.garnevio.entity;

import java.util.List;

public class GoodsInfoEntity {

    private String imUserId;
    private String nickName;
    private List<ItemListBean> itemList;
    private String goodsName;
    private String businessUserid;
    private String id;
    private int isCollect;
    private String goodsImgs;
    private String express;
    private int inventory;
    private String desInfo;
    /**
     * Stored as a double, so decimal prices can carry binary rounding, such as 19.9 not being held
     * exactly; format the value before display instead of comparing it exactly.
     */
    private double goodsOrgPrice;

    public String getImUserId() {
        return imUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getBusinessUserid() {
        return businessUserid;
    }

    public String getId() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getGoodsImgs() {
        return goodsImgs;
    }

    public String getExpress() {
        return express;
    }

    public int getInventory() {
        return inventory;
    }

    public String getDesInfo() {
        return desInfo;
    }

    public double getGoodsOrgPrice() {
        return goodsOrgPrice;
    }

    public static class ItemListBean {

        private String item;

        public String getItem() {
            return item;
        }
    }
}
