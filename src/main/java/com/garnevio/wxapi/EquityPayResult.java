package com.garnevio.wxapi;

/**
 * WeChat pay result code (0 = paid) posted by WXPayEntryActivity.
 */
public class EquityPayResult {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
