/*
 * Wraps a single string, rc_Result, with a getter and setter.
 */
package com.velvotra.data;

public class WeChatPayBean {

    private String rc_Result;

    public String getRc_Result() {
        return rc_Result;
    }

    public void setRc_Result(String rc_Result) {
        this.rc_Result = rc_Result;
    }
}
