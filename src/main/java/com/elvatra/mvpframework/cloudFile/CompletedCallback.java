/*
 * Called once a transfer ends, with the task and, on failure, the cause.
 */
package com.elvatra.mvpframework.cloudFile;

/**
 * 传输完成回调
 */
public interface CompletedCallback {
    void onSuccess(CloudFileTask task);

    void onFailure(CloudFileTask task, Exception e);
}
