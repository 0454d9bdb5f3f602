/*
 * Sends add-group and rename-group requests through BaseApi, each with a loading dialog passed to
 * BaseApi.request. When the response reports success it shows a toast and finishes the host
 * screen. mContext must be an XBaseActivity because both methods cast it. On a transport error a
 * toast is shown and the screen stays open. An unsuccessful response produces no message.
 */
package com.elvatra.yychat.uiold.groupManage.updategroup;

import android.app.Dialog;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.uiold.groupManage.GroupManageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UpdateGroupPresenter extends XBasePresenter<GroupManageView> {

    /**
     * Has no work; neither request method depends on it being called first.
     */
    public void init()
    {

    }

    //类型  1：好友分组 2：群分组
    public void addGroup(String name,String type)
    {
        // onNext finishes the screen only when isSuccess is true, so a rejected add leaves the
        // user on the form to try again.
        Observer<CommonEntity<String>> observer = new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast("获取失败");
            }

            @Override
            public void onNext(CommonEntity<String> value) {
                if (value.isSuccess()) {
                    XToastUtil.showToast("添加成功");
                    mContext.finish();
                }
            }
        };
        // The dialog is shown before the request is built and is handed to BaseApi.request
        // together with the observer.
        Dialog dialog = CustomDialogUtil.showLoadDialog(mContext, "保存中");
        Api api = BaseApi.createApi(Api.class);
        // The owner id comes from the user held by YChatApp, so getUser() must return a non-null
        // user here.
        String userId = YChatApp.getInstance().getUser().getYChatImId();
        BaseApi.request((XBaseActivity) mContext, api.addGroup(name,type,userId), observer, dialog);
    }

    public void updateGroup(String name,String id)
    {
        // The rename handler mirrors the add one apart from its success text.
        Observer<CommonEntity<String>> observer = new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast("获取失败");
            }

            @Override
            public void onNext(CommonEntity<String> value) {
                if (value.isSuccess()) {
                    XToastUtil.showToast("修改成功");
                    mContext.finish();
                }
            }
        };
        Dialog dialog = CustomDialogUtil.showLoadDialog(mContext, "修改中");
        Api api = BaseApi.createApi(Api.class);
        // Rename sends only the new name and the group id; unlike add, no type or user id goes
        // with it.
        BaseApi.request((XBaseActivity) mContext, api.uodateGroup(name,id), observer, dialog);
    }
}
