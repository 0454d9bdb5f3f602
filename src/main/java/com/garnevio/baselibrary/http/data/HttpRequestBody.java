package com.garnevio.baselibrary.http.data;

/**
 * The body sent in place of an encrypted request body: {"data":"..."}.
 */
public class HttpRequestBody {

    private String data;

    public HttpRequestBody(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
