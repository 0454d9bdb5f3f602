package com.garnevio.baselibrary.widget.data;

public class Image {
    private String url;

    public Image(String arg0, int arg1, int arg2) {
    }

    public String getUrl() {
        return url;
    }

}
