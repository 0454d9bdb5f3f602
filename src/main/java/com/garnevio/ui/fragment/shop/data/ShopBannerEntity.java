package com.garnevio.ui.fragment.shop.data;

/**
 * One shop banner: its image, and either a goods id (negative ids open fixed screens) or, when
 * the id is empty, a web link.
 */
public class ShopBannerEntity {
    private String img;
    private String goodsId;
    private String linkUrl;
    private String linkType;

    public String getImg() {
        return img;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkType() {
        return linkType;
    }
}
