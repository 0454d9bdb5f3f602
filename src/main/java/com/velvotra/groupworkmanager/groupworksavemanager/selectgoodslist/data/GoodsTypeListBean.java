package com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data;

public class GoodsTypeListBean {
    public static class Children {
        public static class Childrens {
        }

    }

    private boolean isc;

    private String id;

    private String categoryName;

    private String children;

    public void setIsc(boolean isc) {
        this.isc = isc;
    }

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChildren() {
        return children;
    }

    public boolean getIsc() {
        return isc;
    }

}
