package com.velvotra.newteam.data;

public class EquityDataEntity {
    private int url;

    private String title;

    private String content;

    public EquityDataEntity(int url, String title, String content) {
        this.url = url;
        this.title = title;
        this.content = content;
    }

    public int getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

}
