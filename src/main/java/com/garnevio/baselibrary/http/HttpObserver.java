/*
 * Extends RxJava's Observer with onErrorCode, which BaseApi's MyObserver calls for non-200 replies
 * and for errors without a message.
 */
package com.garnevio.baselibrary.http;

import com.elvatra.mvpframework.http.HttpException;
import io.reactivex.Observer;

public interface HttpObserver<T> extends Observer<T> {

    void onErrorCode(Throwable e);

}
