package com.garnevio.ui.circle.kshop;

/**
 * An item of the K-shop: a case, goods or a pretty number, priced in K-score (kfraction).
 */
public class ExChangeBean {

    private String id;

    private String name;

    private String path;

    private String kfraction;

    private String originalPrice;

    private String exchangeTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getKfraction() {
        return kfraction;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

}
