/*
 * Holds a type name, id, image and two time and price pairs, plus an ischeck flag. ischeck is the
 * only writable field and starts false, so code marks a selection in place.
 */
package com.garnevio.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SealListEntity {

    private boolean ischeck;
    private String typeName;
    private String id;
    private int time;
    /**
     * The explicit Jackson name pins the JSON key to exactly kMoney, rather than a name Jackson
     * derives from the getter getKMoney.
     */
    @JsonProperty("kMoney")
    private int kMoney;
    private int time2;
    /**
     * Same pinning as kMoney, here for the key kMoney2.
     */
    @JsonProperty("kMoney2")
    private int kMoney2;
    private String sealImage;

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getId() {
        return id;
    }

    public int getTime() {
        return time;
    }

    public int getKMoney() {
        return kMoney;
    }

    public int getTime2() {
        return time2;
    }

    public int getKMoney2() {
        return kMoney2;
    }

    public String getSealImage() {
        return sealImage;
    }
}
