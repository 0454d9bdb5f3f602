package com.garnevio.baselibrary.http.data;

import com.garnevio.baselibrary.http.BaseApi;

/**
 * The envelope of every answer: code (200 is success), message and data.
 */
public class CommonEntity<T> implements ICommonEntity<T> {

    private int code;
    private String msg;
    private String message;
    private T data;

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The server names the message "msg" or "message"; either getter returns whichever came.
     */
    @Override
    public String getMessage() {
        return message != null ? message : msg;
    }

    public String getMsg() {
        return msg != null ? msg : message;
    }

    @Override
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public boolean isSuccess() {
        return code == BaseApi.REQUEST_OK;
    }
}
