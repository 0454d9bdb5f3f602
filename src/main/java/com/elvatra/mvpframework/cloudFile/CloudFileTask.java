/*
 * One cloud file transfer. A task holds the local path, the cloud path, the URL, transfer sizes,
 * flags, an optional progress dialog and weakly held completion and progress callbacks.
 * getCloudPath() creates a cloud path once from the date, a random UUID and the local file
 * extension. getKey() derives the key once from both paths. upload, download and delete hand the
 * task to X.cloudFile(). The manager later finds it by that key to report progress and results.
 */
package com.elvatra.mvpframework.cloudFile;

import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XDateUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CloudFileTask {
    /**
     * Both callback lists hold WeakReferences. The task does not keep listeners alive, and a
     * listener with no other reference can vanish before it is notified.
     */
    private List<WeakReference<CompletedCallback>> completedCallback = new ArrayList<>();
    private List<WeakReference<ProgressCallback>> progressCallback = new ArrayList<>();
    protected String url;

    public List<WeakReference<CompletedCallback>> getCompletedCallback() {
        // Recreated lazily because the setter may store null.
        if (completedCallback == null) {
            completedCallback = new ArrayList<>();
        }
        return completedCallback;
    }

    public void setCompletedCallback(List<WeakReference<CompletedCallback>> completedCallback) {
        this.completedCallback = completedCallback;
    }

    public List<WeakReference<ProgressCallback>> getProgressCallback() {
        if (progressCallback == null) {
            progressCallback = new ArrayList<>();
        }
        return progressCallback;
    }

    public void setProgressCallback(List<WeakReference<ProgressCallback>> progressCallback) {
        this.progressCallback = progressCallback;
    }

    protected String cloudPath;
    protected String localPath;
    protected Object obj;
    private long currentSize;
    private long totalSize;
    //是否断点
    private boolean isBurst;
    //是否断点续传
    private boolean isResumable;
    /**
     * 任务Key
     **/
    private String key;
    private ProgressDialog progressDialog;
    private boolean isCloseDialogUpload;
    private boolean isDownload;
    private String OndlodCloudPath;

    public boolean isBurst() {
        return isBurst;
    }

    public void setBurst(boolean burst) {
        isBurst = burst;
    }

    public boolean isResumable() {
        return isResumable;
    }

    public void setResumable(boolean resumable) {
        isResumable = resumable;
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public boolean isCloseDialogUpload() {
        return isCloseDialogUpload;
    }

    public void setCloseDialogUpload(boolean closeDialogUpload) {
        isCloseDialogUpload = closeDialogUpload;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Returns this for chaining. Set it before the first getCloudPath() or getKey() call, since
     * both cache values derived from it.
     */
    public CloudFileTask setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public void setCloudPath(String cloudPath) {
        this.cloudPath = cloudPath;
    }

    @SuppressWarnings("unchecked")
    public <T> T getObj() {
        // The unchecked cast fails only at the caller's assignment, as a ClassCastException, if
        // the stored object has another type.
        return (T) obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public int getProgress() {
        // Float division then truncation: 512 of 2048 gives 0.25 * 100 = 25. A total of 0 gives 0
        // when current is 0 (NaN becomes 0), or Integer.MAX_VALUE when current is positive.
        return (int) (((float) currentSize / (float) totalSize) * 100);
    }

    public String getCloudPath() {
        if (TextUtils.isEmpty(cloudPath)) {
            // Generated only when none was set, then cached. The path is the date folder, "/", and
            // a random UUID.
            cloudPath = XDateUtil.getCurrentDate("yyyy-MM-dd") + "/" + UUID.randomUUID().toString();
            if (!TextUtils.isEmpty(localPath)) {
                int a = localPath.lastIndexOf(".");
                if (a != -1 && a != localPath.length()) {
                    // 追加本地文件扩展名
                    cloudPath += localPath.substring(a, localPath.length());
                }
            }
            // 统一jpeg后缀为jpg
            cloudPath = cloudPath.replaceAll(".JPEG", ".jpg").replaceAll(".jpeg", ".jpg");
        }
        return cloudPath;
    }

    /**
     * 添加回调
     *
     * @param completedCallback
     * @return
     */
    public CloudFileTask addCompletedCallback(CompletedCallback completedCallback) {
        getCompletedCallback().remove(completedCallback);
        // Each new callback is wrapped in its own WeakReference and added at the end.
        getCompletedCallback().add(new WeakReference<>(completedCallback));
        return this;
    }

    /**
     * 添加回调
     *
     * @param progressCallback
     */
    public void addProgressCallback(ProgressCallback progressCallback) {
        // No duplicate check, so adding the same listener twice makes it hear each progress report
        // twice.
        getProgressCallback().add(new WeakReference<>(progressCallback));
    }


    /**
     * 上传
     */
    public void upload() {
        // Passes this task to X.cloudFile().upload.
        X.cloudFile().upload(this);
    }


    public void download() {
        X.cloudFile().download(this);
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * 获取任务Key
     *
     * @return
     */
    public String getKey() {
        if (TextUtils.isEmpty(key)) {
            // Computed once from localPath and getCloudPath(), which may itself generate the cloud
            // path. Later path changes do not alter the cached key.
            key = X.cloudFile().getKey(localPath, getCloudPath());
        }
        return key;
    }

    public void setOnDonlodCloudPath(String onDonlodCloudPath) {
        this.OndlodCloudPath = onDonlodCloudPath;

    }

    public String getOndlodCloudPath() {
        return OndlodCloudPath;
    }

    /**
     * 删除文件
     */
    public void delete() {
        // Passes this task to X.cloudFile().delete.
        X.cloudFile().delete(this);
    }

}
