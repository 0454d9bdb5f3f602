/*
 * Mutable set of four strings, each with plain accessors and no validation, so null and empty
 * values pass through unchanged.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class MsgCardEntity implements Serializable {
    /**
     * imUserId and imNumber are separate fields; setting one does not update the other.
     */
    private String imUserId;
    private String imNumber;
    private String name;
    private String imagePath;

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getImNumber() {
        return imNumber;
    }

    public void setImNumber(String imNumber) {
        this.imNumber = imNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
