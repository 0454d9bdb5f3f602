package com.garnevio.entity;

public class LiveListEntiy {

    private String liveImg;
    private String anchorName;
    private String anchorNumber;

    public String getLiveImg() {
        return liveImg;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorNumber() {
        return anchorNumber;
    }
}
