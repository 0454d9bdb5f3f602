/*
 * Contract for a response wrapper carrying a code, a message, a payload and a success flag.
 */
package com.garnevio.baselibrary.http.data;

public interface ICommonEntity<T> {

    int getCode();

    String getMessage();

    T getData();

    boolean isSuccess();
}
