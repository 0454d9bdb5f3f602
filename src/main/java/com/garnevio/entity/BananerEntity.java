/*
 * An image path with an int businessId. Only the image can be replaced, through setImg, and
 * businessId reads 0 when unset.
 */
package com.garnevio.entity;

public class BananerEntity {

    private String img;
    private int businessId;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getBusinessId() {
        return businessId;
    }
}
