/*
 * Sends the publish request and loads the task-type and channel lists, handing the lists back to
 * the view through setData and setChanlList. All three calls go through BaseApi.request with the
 * context cast to XBaseActivity, and only the publish call passes a loading dialog.
 */
package com.garnevio.ui.live.publishTask;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.utils.DialogUtils;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.CenterTypeEntity;
import com.elvatra.yychat.entity.MyChalEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PublishTaskPresenter extends BasePresenter<PublishTaskView> {

    /**
     * Arguments are positional: the activity passes the description as content, ispublic as
     * public_task, task name as menu_name, channel as id, K coins as if_task, type id as name,
     * headcount as client_number, image URLs as multiple, floor price as pay and sub-channel as
     * cate_id. pay is sent in its string form, so 0 becomes "0.0".
     */
    public void publis(String uid, String content, String public_task, String menu_name, String id, String order_type,
                       String if_task, String name, String tel, String client_number, String multiple, double pay, String cate_id, String public_time) {

        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).publishTask(uid, content, public_task, menu_name, id,
                order_type, if_task, name, tel, client_number, multiple, pay + "", cate_id, public_time), new Observer<CommonEntity<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> value) {// 发布任务

                // Any delivered response shows the server's message and closes the publishing
                // screen.
                XToastUtil.showToast(value.getMsg());
                mContext.finish();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only shows the exception message; the screen stays open with
                // its input.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, DialogUtils.getLoad(mContext));

    }


    public void getType() {// 中心类型
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getTaskType(), new Observer<CommonEntity<List<CenterTypeEntity>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<CenterTypeEntity>> value) {
                // The view keeps this list for the type dialog; a failed load is dropped silently
                // and leaves it null.
                getView().setData(value.getData());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void getchanlist() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMyChanleList1(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<List<MyChalEntity>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<MyChalEntity>> value) {
                // Errors here are dropped too, so the view's channel list stays unset when loading
                // fails.
                getView().setChanlList(value.getData());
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
