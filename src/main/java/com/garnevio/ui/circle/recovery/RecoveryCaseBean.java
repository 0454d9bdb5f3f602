package com.garnevio.ui.circle.recovery;

/**
 * A treasure case that can be recovered for gold (coin).
 */
public class RecoveryCaseBean {

    private String id;

    private String name;

    private String img;

    private String coin;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getCoin() {
        return coin;
    }

}
