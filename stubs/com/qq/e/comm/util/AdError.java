// Stand-in for the Tencent GDT ad SDK, which no registry serves: types the app declares; no ad is ever loaded.
package com.qq.e.comm.util;

public class AdError {
    public int getErrorCode() {
        return 0;
    }

    public String getErrorMsg() {
        return "no ad";
    }
}
