package com.garnevio.baselibrary.http;

import java.io.IOException;

/**
 * A request that the server answered with a code other than 200: the code, its message and the
 * data of the answer as text.
 */
public class HttpException extends IOException {

    private final int code;
    private final String data;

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
