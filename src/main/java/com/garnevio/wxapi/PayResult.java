/*
 * Either setCode fills the WeChat code, or the map constructor copies the three Alipay entries.
 * The fields of the other path keep their defaults: code 0 and null strings.
 */
package com.garnevio.wxapi;

import java.util.Map;

/**
 * A pay outcome: the WeChat result code posted by WXPayEntryActivity, or an Alipay
 * PayTask.payV2 answer (keys resultStatus, result, memo).
 */
public class PayResult {
    private int code;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult() {
    }

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves every string null.
        if (rawResult == null) {
            return;
        }
        // A missing key gives null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // The code field is not included.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
