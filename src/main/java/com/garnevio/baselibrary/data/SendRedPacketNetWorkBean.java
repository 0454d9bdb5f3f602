package com.garnevio.baselibrary.data;

public class SendRedPacketNetWorkBean {
    public SendRedPacketNetWorkBean(String arg0, String arg1, int arg2, int arg3, String arg4, String arg5, String arg6) {
    }

}
