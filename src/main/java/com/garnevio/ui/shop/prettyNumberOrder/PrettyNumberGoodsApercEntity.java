package com.garnevio.ui.shop.prettyNumberOrder;

/**
 * One spec (period) of a pretty number with its price; select marks the chosen one.
 */
public class PrettyNumberGoodsApercEntity {

    private String key;

    private String name;

    private String price;

    private boolean select;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
