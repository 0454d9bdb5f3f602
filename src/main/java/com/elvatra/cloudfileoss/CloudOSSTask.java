package com.elvatra.cloudfileoss;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.elvatra.mvpframework.cloudFile.CloudFileTask;

/**
 * OSS传输任务, holds the running OSS request so it can be cancelled
 */
public class CloudOSSTask extends CloudFileTask {
    private OSSAsyncTask ossAsyncTask;

    public OSSAsyncTask getOssAsyncTask() {
        return ossAsyncTask;
    }

    public void setOssAsyncTask(OSSAsyncTask ossAsyncTask) {
        this.ossAsyncTask = ossAsyncTask;
    }
}
