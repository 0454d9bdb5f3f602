/*
 * Request body holding a red packet id and a password, set only through the constructor.
 */
package com.garnevio.baselibrary.data;

public class GrabRedPacketNetWorkBean {
    private String pwd;
    private String redId;
    public GrabRedPacketNetWorkBean(String redId, String pwd) {
        this.redId = redId;
        this.pwd = pwd;
    }

}
