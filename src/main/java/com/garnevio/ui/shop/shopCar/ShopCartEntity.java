package com.garnevio.ui.shop.shopCar;

/**
 * A cart row changed: check=true selects the row at position, check=false sets its count (num).
 */
public class ShopCartEntity {

    private boolean check;
    private int position;
    private int num;

    public ShopCartEntity(boolean check, int position, int num) {
        this.check = check;
        this.position = position;
        this.num = num;
    }

    public boolean isCheck() {
        return check;
    }

    public int getPosition() {
        return position;
    }

    public int getNum() {
        return num;
    }
}
