/*
 * Sends a task report with task id, user id, image URLs and description. When a response arrives
 * it toasts the server's message and closes the reporting screen. Errors are ignored, so on
 * failure the screen stays open with no message.
 */
package com.garnevio.ui.live.taskReport;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 任务举报
 *
 */
public class TaskReportPresenter extends BasePresenter<TaskReportView> {

    public void taskReport(String id,String uid,String urls,String remark){
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).report(id, uid,urls,remark),
                new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<Object> commonEntity) {
                        // Any response reaching onNext finishes the activity held in mContext,
                        // whatever the message says.
                        XToastUtil.showToast(commonEntity.getMsg());
                        mContext.finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Nothing is read from the intent; report data arrives through taskReport's arguments.
     */
    @Override
    public void init(Intent intent) {

    }
}
