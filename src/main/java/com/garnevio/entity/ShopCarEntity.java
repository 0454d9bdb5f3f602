/*
 * Holds one goods entry: number, integer price, quantity, cart id, logo, name and key name, plus a
 * check flag. Only check, goodsNo and num are writable, so a list can toggle selection and change
 * quantity in place.
 */
package com.garnevio.entity;

public class ShopCarEntity {

    /**
     * check starts false, so a new entry is unselected until setCheck(true) is called.
     */
    private boolean check;
    private int goodsNo;
    private int goodsPrice;
    private int num;
    private String carId;
    private String goodsLogo;
    private String goodsName;
    private String keyName;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(int goodsNo) {
        this.goodsNo = goodsNo;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCarId() {
        return carId;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getKeyName() {
        return keyName;
    }
}
