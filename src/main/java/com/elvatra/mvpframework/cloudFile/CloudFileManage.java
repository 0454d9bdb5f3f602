/*
 * Abstract base for cloud object storage. Subclasses create tasks and perform upload, download,
 * delete and cancel. Tasks are tracked in taskMap by key. The callbacks onProgress, onSuccess and
 * onFailure look a task up by key. They update its sizes and progress dialog and notify its weakly
 * held callbacks. Success and failure end a task by removing it from the map, so later reports for
 * that key are ignored.
 */
package com.elvatra.mvpframework.cloudFile;

import android.content.Context;

import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.MD5;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * des:对象存储管理工具
 */
public abstract class CloudFileManage<T extends CloudFileTask> {
    /**
     * Maps a task key to its task; this class only reads and removes entries. It is a plain
     * HashMap, so concurrent use needs outside synchronization.
     */
    public final HashMap<String, T> taskMap = new HashMap<>();

    protected final Context mContext;

    public CloudFileManage(Context context) {
        mContext = context;
    }

    public CloudFileTask getCloudFileTask(String key) {
        // Returns null for a key that is not tracked.
        return taskMap.get(key);
    }

    /**
     * 创建任务
     *
     * @return
     */
    public abstract T creatTask();

    /**
     * 上传
     */
    public abstract void upload(T task);

    public abstract void download(T task);

    /**
     * 删除云文件
     *
     * @param task
     */
    public abstract void delete(T task);

    /**
     * 回调信息
     *
     * @param key
     * @param currentSize
     * @param totalSize
     */
    public void onProgress(String key, long currentSize, long totalSize) {
        // A progress report for an unknown key is silently dropped.
        CloudFileTask task = taskMap.get(key);
        if (task != null) {
            task.setCurrentSize(currentSize);
            task.setTotalSize(totalSize);
            // getProgress() is computed from the two sizes stored just above.
            LogUtil.d("进度" + task.getCloudPath() + " currentSize" + currentSize + " totalSize" + totalSize + "     getProgress:" + task.getProgress());
            ProgressDialog progressDialog = task.getProgressDialog();
            if (progressDialog != null) {
                progressDialog.setProgress(task.getProgress());
            }
            List<WeakReference<ProgressCallback>> ProgressCallbacks = task.getProgressCallback();
            for (int i = 0; i < ProgressCallbacks.size(); i++) {
                // A callback that has been garbage collected yields null and is skipped; its
                // reference stays in the list.
                ProgressCallback callback = ProgressCallbacks.get(i).get();
                if (callback != null) {
                    callback.onProgress(task, currentSize, totalSize);
                }
            }
        }
    }

    /**
     * 完成
     *
     * @param key
     */
    public void onSuccess(String key) {
        CloudFileTask task = taskMap.get(key);
        if (task != null) {
            LogUtil.d("完成" + task.getCloudPath());
            ProgressDialog progressDialog = task.getProgressDialog();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            List<WeakReference<CompletedCallback>> completeds = task.getCompletedCallback();
            LogUtil.d("completeds回调队列大小" + completeds.size());
            for (int i = 0; i < completeds.size(); i++) {
                // Every live completion callback gets onSuccess before the task leaves the map, so
                // the callbacks can still find it by key.
                CompletedCallback completedCallback = completeds.get(i).get();
                LogUtil.d("completed回调对象" + completedCallback);
                if (completedCallback != null) {
                    completedCallback.onSuccess(task);
                }
            }
            // Removed only after notifying, so a second onSuccess for the same key does nothing.
            taskMap.remove(key);
        }
    }

    /**
     * @param key
     */
    public void onFailure(String key, Exception e) {
        CloudFileTask task = taskMap.get(key);
        if (task != null) {
            // The dialog is closed and the callbacks receive the exception before the task is
            // removed, as on success.
            LogUtil.e("上传失败" + task.getCloudPath(), e);
            ProgressDialog progressDialog = task.getProgressDialog();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            List<WeakReference<CompletedCallback>> completeds = task.getCompletedCallback();
            for (int i = 0; i < completeds.size(); i++) {
                CompletedCallback completedCallback = completeds.get(i).get();
                if (completedCallback != null) {
                    completedCallback.onFailure(task, e);
                }
            }
            taskMap.remove(key);
        } else {
            // With no matching task, the failure is only logged.
            LogUtil.e("上传失败" ,e);
        }
    }

    /**
     * 获取任务唯一Key
     *
     * @return
     */
    public String getKey(String pathLocal, String pathCloud) {
        // The key hashes the plain concatenation of both paths. For example, "/s/a.jpg" and
        // "d/u.jpg" give the MD5 of "/s/a.jpgd/u.jpg", so equal path pairs map to the same task.
        return MD5.md5(pathLocal + pathCloud);
    }

    public abstract void cancel(String id);

}
