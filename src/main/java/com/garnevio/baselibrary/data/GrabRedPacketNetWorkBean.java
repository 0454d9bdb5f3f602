package com.garnevio.baselibrary.data;

public class GrabRedPacketNetWorkBean {
    public GrabRedPacketNetWorkBean(String arg0, String arg1) {
    }

}
