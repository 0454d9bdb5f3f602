package com.garnevio.ui.okshop.home.data;

/**
 * A flash-sale session: times as yyyy-MM-dd HH:mm:ss; select marks the session shown.
 */
public class OkShopSeckillTitleBean {

    private String id;

    private String startTime;

    private String endTime;

    private boolean select;

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
