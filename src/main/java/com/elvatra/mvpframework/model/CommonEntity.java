/*
 * Envelope that Jackson maps a response into. It accepts the text under either msg or message and
 * ignores unknown fields. isSuccess compares code with BaseApi.REQUEST_OK.
 */
package com.elvatra.mvpframework.model;

import com.elvatra.mvpframework.http.BaseApi;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 接口返回的统一格式 {code, msg, data}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonEntity<T> extends BaseEntity implements ICommonEntity<T> {
    private int code;
    private String msg;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        // Falls back to message, so both getters return whichever field the server sent;
        // {"message":"ok"} yields "ok" from both. Serializing writes both properties with that
        // same text.
        return msg != null ? msg : message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message != null ? message : msg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Keeps isSuccess out of JSON output, where it would otherwise appear as a success property.
     */
    @JsonIgnore
    public boolean isSuccess() {
        return code == BaseApi.REQUEST_OK;
    }
}
