package com.renvaren.base.utils.cloudFile;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.cloudFile.CloudFileTask;
import com.elvatra.mvpframework.cloudFile.CompletedCallback;
import com.elvatra.mvpframework.utils.XToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 批量上传到云存储 (X.cloudFile()), one file after another; http paths are kept as they are
 */
public class FileUploadUtils {
    /** the running uploads, so their callbacks (held weakly by the tasks) stay alive */
    private static final Set<CompletedCallback> RUNNING = new HashSet<>();

    public static void upLoadImgList(Context context, final Dialog dialog, final List<String> paths, final FileUploadCallBack callBack) {
        if (dialog != null) {
            dialog.show();
        }
        next(dialog, paths, new ArrayList<>(), callBack);
    }

    private static void next(final Dialog dialog, final List<String> paths, final List<String> urls, final FileUploadCallBack callBack) {
        if (urls.size() == paths.size()) {
            if (dialog != null) {
                dialog.dismiss();
            }
            callBack.callBack(urls);
            return;
        }
        String path = paths.get(urls.size());
        if (FileDownUtils.isHttp(path)) {
            urls.add(path);
            next(dialog, paths, urls, callBack);
            return;
        }
        CompletedCallback completed = new CompletedCallback() {
            @Override
            public void onSuccess(CloudFileTask task) {
                RUNNING.remove(this);
                urls.add(task.getUrl());
                new Handler(Looper.getMainLooper()).post(() -> next(dialog, paths, urls, callBack));
            }

            @Override
            public void onFailure(CloudFileTask task, Exception e) {
                RUNNING.remove(this);
                if (dialog != null) {
                    dialog.dismiss();
                }
                XToastUtil.showToastInThread("上传失败");
            }
        };
        RUNNING.add(completed);
        X.cloudFile().creatTask().setLocalPath(path).addCompletedCallback(completed).upload();
    }
}
