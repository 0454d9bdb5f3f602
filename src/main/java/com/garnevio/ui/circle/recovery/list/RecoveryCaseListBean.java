/*
 * Holds a recovered case's name, image, coin value and recovery time as strings, with getters only
 * and nothing here to set them.
 */
package com.garnevio.ui.circle.recovery.list;

/**
 * A case the user recovered.
 */
public class RecoveryCaseListBean {

    private String name;

    private String img;

    private String coin;

    private String recoveryTime;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getCoin() {
        return coin;
    }

    public String getRecoveryTime() {
        return recoveryTime;
    }

}
