/*
 * Adapts an RxJava observer for uploads: onNext and onError go to abstract success and failure
 * callbacks, onComplete does nothing, and onProgressChange turns byte counts into a percentage for
 * onProgress.
 */
package com.garnevio.baselibrary.http;

import io.reactivex.observers.DefaultObserver;

public abstract class FileUploadObserver<T> extends DefaultObserver<T> {
    //上传回调接口

    /**
     * 进行上传进度的回调
     */
    public abstract void onProgress(int progress);

    public abstract void onUpLoadSuccess(T t);

    public abstract void onUpLoadFail(Throwable e);

    @Override
    public void onNext(T t) {
        onUpLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    public void onProgressChange(long bytesWrite, long centLength) {
        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 25. A
        // centLength of 0 throws ArithmeticException.
        onProgress((int) ((100 * bytesWrite) / centLength));
    }

    @Override
    public void onComplete() {

    }
}
