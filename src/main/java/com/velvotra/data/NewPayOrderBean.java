package com.velvotra.data;

public class NewPayOrderBean {
    private int channelId;

    private String payInfo;

    private String transactionNo;

    public int getChannelId() {
        return channelId;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

}
