/*
 * Callbacks a view receives for progress by current and total size, completion, and errors.
 */
package com.elvatra.mvpframework.view;

/**
 * MVP的View
 */
public interface IBaseView {
    void showLoading(long currentSize, long totalSize);

    void onFinished();

    void onError(Throwable e);
}
