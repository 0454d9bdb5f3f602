package com.velvotra.newteam.data;

public class EquityDataEntity {
    private int iconRes;
    private String url;

    private String title;

    private String content;

    public EquityDataEntity(int iconRes, String title, String content) {
        this.iconRes = iconRes;
        this.title = title;
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

}
