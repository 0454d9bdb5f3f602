/*
 * Base observer for uploads that turns the Rx callbacks into onUpLoadSuccess and onUpLoadFail and
 * byte counts into a percentage; completion has no callback.
 */
package com.elvatra.mvpframework.http;

import io.reactivex.observers.DefaultObserver;

/**
 * 上传的progress接收类
 *
 */

public abstract class FileUploadObserver<T> extends DefaultObserver<T> {
    /**
     * 上传成功
     */
    public abstract void onUpLoadSuccess(T response);

    /**
     * 上传失败
     */
    public abstract void onUpLoadFail(Throwable e);

    /**
     * 进度回调
     *
     * @param progress 0-100
     */
    public abstract void onProgress(int progress);

    /**
     * 进度回调
     *
     * @param currentSize 当前上传的大小
     * @param totalSize   总的大小
     */
    public void onProgressChange(long currentSize, long totalSize) {
        // Multiplies before dividing: 512 of 2048 bytes gives 25, while a totalSize of 0 throws
        // ArithmeticException.
        onProgress((int) (currentSize * 100 / totalSize));
    }

    @Override
    public void onNext(T value) {
        onUpLoadSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    @Override
    public void onComplete() {
    }
}
