package com.velvotra.newteam.data;

public class EquityDataEntity {
    private String url;

    private String title;

    private String content;

    public EquityDataEntity(int arg0, String arg1, String arg2) {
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
