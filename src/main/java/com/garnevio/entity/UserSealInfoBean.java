/*
 * Pairs a seal image reference with its end time, both kept as unparsed strings behind plain
 * accessors.
 */
package com.garnevio.entity;

public class UserSealInfoBean {

    private String endTime;
    private String sealImage;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSealImage() {
        return sealImage;
    }

    public void setSealImage(String sealImage) {
        this.sealImage = sealImage;
    }
}
