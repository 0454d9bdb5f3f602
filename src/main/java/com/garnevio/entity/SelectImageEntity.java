/*
 * Mutable holder of a type, a URL and a logo string, each with a getter and setter and no checks,
 * so any value, including null, is stored as given.
 */
package com.garnevio.entity;

public class SelectImageEntity {

    private String type;
    private String url;
    private String logo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
