/*
 * Fetches the task-type list and the current user's task info through BaseApi with the Api
 * interface, then hands each response's data to the attached NewTaskHallView. Both requests cast
 * mContext to XBaseActivity and pass a loading dialog from CustomDialogUtil, and failures are
 * shown with the exception's message.
 */
package com.garnevio.ui.newtask.taskhall;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.newtask.taskhall.data.TaskTypeBean;
import com.garnevio.ui.newtask.taskhall.data.TaskUserInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class NewTaskHallPresenter extends BasePresenter<NewTaskHallView> {

    public void loadTaskTypeList(){
        // The result goes to loadTaskTypeListSuccess, which ignores a null list and otherwise
        // caches it and opens the type popup.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getTaskTypeList(), new Observer<CommonEntity<List<TaskTypeBean>>>() {
            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<TaskTypeBean>> listCommonEntity) {
                // A null envelope skips the view entirely; a null data field is still passed on
                // for the view to handle.
                if(listCommonEntity != null){
                    getView().loadTaskTypeListSuccess(listCommonEntity.getData());
                }
            }
        },CustomDialogUtil.showLoadDialog(mContext,""));
    }


    public void loadUserTaskInfo(){
        // The request is keyed by the uid of the user stored in UserInfoUtil; a null data field
        // reaches the view, which then shows the membership entry.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getTaskUserInfo(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<TaskUserInfo>>() {
            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<TaskUserInfo> listCommonEntity) {
                if(listCommonEntity != null){
                    getView().loadUserTaskInfoSuccess(listCommonEntity.getData());
                }
            }
        },CustomDialogUtil.showLoadDialog(mContext,""));
    }
}
