/*
 * Holds a platform's bind state as three strings with getters only; nothing in the class sets
 * them.
 */
package com.pelretix.accountsafe.data.data;

public class AllBindStatusBean {
    private String platformType;

    private String bindStatus;

    private String id;

    public String getPlatformType() {
        return platformType;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public String getId() {
        return id;
    }

}
