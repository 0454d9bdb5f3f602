/*
 * Reports a transfer's progress as bytes done out of the total.
 */
package com.elvatra.mvpframework.cloudFile;

/**
 * 传输进度回调
 */
public interface ProgressCallback {
    void onProgress(CloudFileTask task, long currentSize, long totalSize);
}
