/*
 * Fetches the task types for the publish screen and hands them to the view. getTaskType sends the
 * request through BaseApi with a loading dialog, then passes the response data to
 * loadTaskTypeListSuccess or shows the error message as a toast.
 */
package com.garnevio.ui.newtask.publishTask;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.newtask.taskhall.data.TaskTypeBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PublishTaskPresenter extends BasePresenter<PublishTaskView> {

    /**
     * 获取任务类型
     */
    public void getTaskType() {
        // mContext must be an XBaseActivity, or this cast throws.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getTaskTypeList(), new Observer<CommonEntity<List<TaskTypeBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<TaskTypeBean>> commonEntity) {
                // A null envelope is dropped; otherwise its data is passed on without a null
                // check.
                if (commonEntity != null) {
                    getView().loadTaskTypeListSuccess(commonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

}
