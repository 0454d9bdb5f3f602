/*
 * Sends a task appeal to the server and reacts to the reply. acceptComplain receives the ids, the
 * remark text and the uploaded image string, with singlePersonId turned into a string. A
 * successful reply closes the activity. The reply's message is toasted whether or not it
 * succeeded, and a request error toasts the exception message.
 */
package com.garnevio.ui.live.taskAppeal;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TaskAppealPresenter extends BasePresenter<TaskAppealView> {
    @Override
    public void init(Intent intent) {

    }
    /**
     * Arguments are forwarded in order; the activity supplies the person entry's id and the
     * publisher and receiver user ids from the task.
     */
    public void taskAppeal(int usesId,int singlePersonId,String pubUserId,String receUserId,final String content,String img)
    {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).acceptComplain(usesId,singlePersonId+"",pubUserId,receUserId,content,img), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> object) {
                if (object.isSuccess())
                {
                    mContext.finish();
                }
              XToastUtil.showToast(object.getMessage());

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
