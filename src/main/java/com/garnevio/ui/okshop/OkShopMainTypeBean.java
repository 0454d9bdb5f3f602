package com.garnevio.ui.okshop;

/**
 * A goods category of the shop tabs and grids.
 */
public class OkShopMainTypeBean {

    private String id;

    private String categoryName;

    private String imgPath;

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImgPath() {
        return imgPath;
    }

}
