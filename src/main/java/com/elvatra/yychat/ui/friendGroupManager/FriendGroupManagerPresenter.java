/*
 * Loads and deletes the groups shown by FriendGroupManagerView through BaseApi requests. getFriend
 * and getGroup differ only in the endpoint they call. Both send the logged-in user's IM id, show a
 * loading dialog, and pass a successful response's data to the view's getList. deletGroup removes
 * one group by id and then runs the loader for the given type again, so the view is refreshed.
 */
package com.elvatra.yychat.ui.friendGroupManager;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MannagerTypeEnum;
import com.elvatra.yychat.entity.UserGroupListEntity;
import com.elvatra.yychat.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class FriendGroupManagerPresenter extends BasePresenter<FriendGroupManagerView> {


    @Override
    public void init(Intent intent) {

    }

    /***
     * 获取好友分组
     */
    public void getFriend() {
        // mContext must be an XBaseActivity, or the cast throws ClassCastException.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).userGroupList(YChatApp.getInstance().getUser().getYChatImId())
                , new Observer<CommonEntity<List<UserGroupListEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<UserGroupListEntity>> value) {
                        // The view check skips the update once the screen has detached. A response
                        // whose isSuccess is false is dropped without any message.
                        if (getView() != null) {
                            if (value.isSuccess()) {
                                getView().getList(value.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show up only as a toast of the exception's message, and only
                        // while a view is attached.
                        if (getView() != null) {
                            XToastUtil.showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                },
                DialogUtils.getLoad(mContext));
    }

    /***
     * 获取群组
     */
    public void getGroup() {
        // Follows the same flow as getFriend, but calls the chat-group endpoint GroupList.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).GroupList(YChatApp.getInstance().getUser().getYChatImId())
                , new Observer<CommonEntity<List<UserGroupListEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<UserGroupListEntity>> value) {
                        // As in getFriend, results reach the view only when it is attached and the
                        // response succeeded.
                        if (getView() != null) {
                            if (value.isSuccess()) {
                                getView().getList(value.getData());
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
                },
                DialogUtils.getLoad(mContext));
    }

    /***
     *  删除分组
     * @param id
     */
    public void deletGroup(String id, MannagerTypeEnum mannagerTypeEnum) {
        // Unlike the two loaders, no loading dialog is passed here.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).deletGroup(id)
                , new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> value) {
                        // On success the server's message is shown as a toast and the list is
                        // fetched again, which calls getList with fresh data. GROUP_TYPE_ENUM
                        // reloads chat groups and any other value reloads friend groups. A failed
                        // isSuccess shows nothing.
                        if (value.isSuccess()) {
                            XToastUtil.showToast(value.getMessage());
                            if (mannagerTypeEnum == MannagerTypeEnum.GROUP_TYPE_ENUM) {
                                getGroup();
                            } else {
                                getFriend();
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
                });
    }
}
