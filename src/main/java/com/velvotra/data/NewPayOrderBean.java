/*
 * Holds a payment order answer: a channel id, a transaction number and a nested PayInfo whose
 * single data string carries the payload.
 */
package com.velvotra.data;

public class NewPayOrderBean {
    /**
     * payInfo may be null when the answer omits it, so check it before calling getData.
     */
    public static class PayInfo {
        private String data;

        public String getData() {
            return data;
        }

    }

    private String channelId;

    private PayInfo payInfo;

    private String transactionNo;

    public String getChannelId() {
        return channelId;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

}
