package com.garnevio.baselibrary.widget.data;

public class Image {
    private int height;
    private int width;
    private String url;

    public Image(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

}
