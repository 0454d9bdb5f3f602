/*
 * Error that carries a server error code and optional raw data along with its message. Because it
 * extends IOException, it is checked and can be thrown wherever IOException is declared.
 */
package com.elvatra.mvpframework.http;

import java.io.IOException;

/**
 * 接口返回的错误码
 */
public class HttpException extends IOException {
    private final int code;
    private final String data;

    public HttpException(int code, String msg) {
        // The two-argument form leaves data null.
        this(code, msg, null);
    }

    public HttpException(int code, String msg, String data) {
        super(msg);
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
