/*
 * Sends category add and rename requests and closes the screen when they succeed. Each method
 * builds an Api call and runs it through BaseApi.request with a progress dialog: getWait for
 * adding and getChange for renaming. A reply shows the server message and finishes the host
 * activity on success, and an error only shows its message. Unlike sendGroup on the fee screen,
 * neither method checks for an attached view before sending; the checks only guard the callbacks.
 */
package com.elvatra.yychat.ui.addGroupManager;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddGroupManagerPresenter extends BasePresenter<AddGroupManagerView> {


    @Override
    public void init(Intent intent) {

    }

    /**
     * 添加分组
     */
    public void addGroup(String groupName, String type) {
        // The type code comes from the caller ("1" or "2"), and the owner is the current user's IM
        // id.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                        .addGroup(groupName, type, YChatApp.getInstance().getUser().getYChatImId()),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        // The view check skips the toast and finish when the screen has already
                        // been destroyed before the reply.
                        if (getView() != null) {
                            XToastUtil.showToast(entity.getMessage());
                            if (entity.isSuccess()) {
                                mContext.finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            XToastUtil.showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }, DialogUtils.getWait(mContext));
    }

    /**
     * 修改分组
     */
    public void updateGroup(String groupName, String id) {
        // A rename sends only the new name and the category id, with no type or user id. The API
        // method name uodateGroup is used as it stands.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).uodateGroup(groupName, id),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        if (getView() != null) {
                            XToastUtil.showToast(entity.getMessage());
                            if (entity.isSuccess()) {
                                // Finishing returns the user to the screen that opened this one,
                                // with no result passed back.
                                mContext.finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            XToastUtil.showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }, DialogUtils.getChange(mContext));
    }
}
