/*
 * Uploads local files to an OSS bucket and deletes objects there, working through the
 * CloudFileManage base class's taskMap and its onProgress, onSuccess and onFailure hooks. The
 * constructor reads the bucket, endpoint, service URL and credentials from XMeatUtil and builds
 * one OSSClient that every request uses. upload registers a task under its key before ossUoload
 * starts the asynchronous put. The two shared callbacks then turn each SDK event back into a key
 * and forward it to the base class. cancel and delete act on the asynchronous handle stored on the
 * task.
 */
package com.elvatra.cloudfileoss;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.cloudFile.CloudFileManage;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.MD5;
import com.elvatra.mvpframework.utils.XMeatUtil;
import com.elvatra.mvpframework.utils.XToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The type parameter is CloudOSSTask, so the inherited taskMap holds tasks that can carry an OSS
 * async handle.
 */
public class CloudFileOSSManage extends CloudFileManage<CloudOSSTask> {

    private final String OSS_BUCKET_NAME;
    private final String OSS_SERVICE_URL;
    private final OSSClient oss;

    public CloudFileOSSManage(Context context) {
        super(context);

        // All five values are read once here by fixed names and stored in final fields or the
        // client, so changing them needs a new instance, which register creates.
        String OSS_KEY = XMeatUtil.getString("OSS_KEY");
        String OSS_SECRET = XMeatUtil.getString("OSS_SECRET");
        String OSS_ENDPOINT = XMeatUtil.getString("OSS_ENDPOINT");
        OSS_BUCKET_NAME = XMeatUtil.getString("OSS_BUCKET_NAME");
        OSS_SERVICE_URL = XMeatUtil.getString("OSS_SERVICE_URL");
        OSSPlainTextAKSKCredentialProvider credentialProvider;
        credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSS_KEY, OSS_SECRET);
        oss = new OSSClient(context, OSS_ENDPOINT, credentialProvider);
    }

    @Override
    public CloudOSSTask creatTask() {
        return new CloudOSSTask();
    }

    @Override
    public void upload(CloudOSSTask cloudOSSTask) {
        LogUtil.d("开始上传");
        // A key already in taskMap means that task is still tracked, so a second upload with the
        // same key is ignored. It neither shows its dialog nor starts another request.
        CloudOSSTask task = taskMap.get(cloudOSSTask.getKey());
        if (task != null) {
            return;
        }
        if (cloudOSSTask.getProgressDialog() != null) {
            cloudOSSTask.getProgressDialog().show();
        }
        // The task is stored before the request starts, so it is already in taskMap when any
        // callback hands its key to the base class.
        taskMap.put(cloudOSSTask.getKey(), cloudOSSTask);
        ossUoload(cloudOSSTask);
    }

    /**
     * 上传到云
     *
     * @param task task
     */
    private void ossUoload(CloudOSSTask task) {
        // The service URL and cloud path are joined with no separator. For example, base "S/" with
        // path "images/a.png" gives "S/images/a.png", and base "S" would give "Simages/a.png".
        task.setUrl(OSS_SERVICE_URL + task.getCloudPath());
        PutObjectRequest put = new PutObjectRequest(OSS_BUCKET_NAME, task.getCloudPath(), task.getLocalPath());
        put.setProgressCallback(ossProgressCallback);
        Map<String, String> callBackParam = new HashMap<>();
        // The task key travels in the request's callback parameters so the success callback can
        // read it back without recomputing it.
        callBackParam.put("key", task.getKey());
        put.setCallbackParam(callBackParam);
        // The returned handle is kept on the task, and cancel only acts when this handle is set.
        task.setOssAsyncTask(oss.asyncPutObject(put, ossCompletedCallback));
    }

    OSSProgressCallback ossProgressCallback = new OSSProgressCallback<PutObjectRequest>() {
        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            // Progress is matched to a task by the MD5 of the local file path followed by the
            // object key. It reaches the right task only when getKey yields that same string.
            String key = MD5.md5(request.getUploadFilePath() + request.getObjectKey());
            CloudFileOSSManage.this.onProgress(key, currentSize, totalSize);
        }
    };

    OSSCompletedCallback ossCompletedCallback = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            // Success takes the key from the callback parameters and falls back to an empty string
            // when they are absent.
            String key = "";
            if (request.getCallbackParam() != null) {
                key = request.getCallbackParam().get("key");
            }
            CloudFileOSSManage.this.onSuccess(key);
            LogUtil.d("UploadFilePath:" + request.getUploadFilePath() + " ObjectKey:" + request.getObjectKey());
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            // Failure derives the key the same way as progress. If both exceptions are non-null,
            // the base onFailure runs twice for the same key, with the client error first.
            String key = MD5.md5(request.getUploadFilePath() + request.getObjectKey());
            if (clientException != null) {
                CloudFileOSSManage.this.onFailure(key, clientException);
                clientException.printStackTrace();
            }
            if (serviceException != null) {
                CloudFileOSSManage.this.onFailure(key, serviceException);
                serviceException.printStackTrace();
            }
        }
    };

    @Override
    public void download(CloudOSSTask cloudOSSTask) {

    }

    @Override
    public void cancel(String key) {
        CloudOSSTask cloudOSSTask = taskMap.get(key);
        // The map entry is removed only when a request was started for this task; a finished
        // task is no longer in the map.
        if (cloudOSSTask != null && cloudOSSTask.getOssAsyncTask() != null) {
            cloudOSSTask.getOssAsyncTask().cancel();
            taskMap.remove(key);
        }
    }

    @Override
    public void delete(CloudOSSTask cloudOSSTask) {
        // Deletion targets getOndlodCloudPath rather than getCloudPath and never touches taskMap.
        // The new handle replaces any earlier one stored on the task.
        DeleteObjectRequest delete = new DeleteObjectRequest(OSS_BUCKET_NAME, cloudOSSTask.getOndlodCloudPath());
        Log.e("---->>>", cloudOSSTask.getOndlodCloudPath());
        cloudOSSTask.setOssAsyncTask(oss.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                // A successful delete is only shown as a toast and logged; none of the base class
                // hooks are called.
                XToastUtil.showToast("删除成功");
                Log.e("---->>>", "删除成功");
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        }));
    }

    /**
     * 下载到本地
     *
     * @param task task
     */
    private void ossDownload(CloudOSSTask task) {
        task.setUrl(OSS_SERVICE_URL + task.getCloudPath());
        GetObjectRequest get = new GetObjectRequest(OSS_BUCKET_NAME, task.getCloudPath());
        get.setObjectKey(task.getKey());
        task.setOssAsyncTask(oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {

            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

            }
        }));
    }

    /**
     * 需要在application中注册
     */
    public static void register(Context context) {
        // Each call builds a fresh instance, which re-reads the configuration and creates a new
        // OSSClient, and passes it to X.setCloudFileManage.
        X.setCloudFileManage(new CloudFileOSSManage(context));
    }


}
