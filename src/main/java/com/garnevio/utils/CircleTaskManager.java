/*
 * Reports a task as finished to the server. On any response delivered to onNext, it changes the
 * static task_type from "0" to an empty string; errors leave it unchanged.
 */
package com.garnevio.utils;

import android.content.Context;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CircleTaskManager {
    public static String task_type = "0";


    public static void finishTask(String task_id,Context context) {
        // context must be an XBaseActivity, or the cast throws ClassCastException.
        BaseApi.request((XBaseActivity) context, BaseApi.createApi(Api.class).finishTaskMsg(task_id), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> commonEntity) {
               // Cleared whatever commonEntity contains.
               task_type = "";
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
