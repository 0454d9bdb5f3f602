/*
 * Presenter that loads the group's member list for the video-call selection screen. getGroupInfo
 * sends the current user's IM id and the group id through BaseApi with a loading dialog. A
 * successful response has its null member entries removed before it goes to the view's
 * setGroupInfo. An unsuccessful response or a request error shows a toast and finishes the hosting
 * activity.
 */
package com.elvatra.yychat.ui.groupChatVideoSelect;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GroupChatVideoSelectPresenter extends BasePresenter<GroupChatVideoSelectView> {

    /**
     * Nothing to read from the intent; the group id arrives as the argument to getGroupInfo.
     */
    @Override
    public void init(Intent intent) {

    }

    /**
     * 群信息
     */
    public void getGroupInfo(String groupId) {
        // No request is sent when no view is attached.
        if (getView() != null) {
            // mContext must be an XBaseActivity for this cast, and it is also what finish() closes
            // on failure.
            BaseApi.request((XBaseActivity) mContext,//上下文
                    BaseApi.createApi(Api.class).userGroupInfo(
                            //自定义 Api 接口
                            YChatApp.getInstance_1().getUser().getYChatImId(),
                            groupId),
                    new Observer<CommonEntity<GroupInfoEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<GroupInfoEntity> entity) {
                            // Rechecked because the view can detach while the request is in
                            // flight.
                            if (getView() != null) {//刷新数据
                                if (entity.isSuccess()) {
                                    // Rebuilds the member list without null entries, e.g. [a,
                                    // null, b] becomes [a, b]. Any exception here is only printed,
                                    // and setGroupInfo still runs with the data as it stands.
                                    try {
                                        List<GroupInfoEntity.UserListBean> users = entity.getData().getUserList();
                                        if (!EmptyUtils.isEmpty(users)) {
                                            List<GroupInfoEntity.UserListBean> newUser = new ArrayList<>();
                                            for (GroupInfoEntity.UserListBean bean : users) {
                                                if (bean != null) {
                                                    newUser.add(bean);
                                                }
                                            }
                                            entity.getData().setUserList(newUser);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    getView().setGroupInfo(entity.getData());
                                } else {
                                    // A non-success response shows the server's message and closes
                                    // the screen.
                                    XToastUtil.showToast(entity.getMessage());
                                    mContext.finish();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parse errors also toast and close, but only while a view
                            // is attached.
                            if (getView() != null) {
                                e.printStackTrace();
                                XToastUtil.showToast(e.getMessage());
                                mContext.finish();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    },
                    DialogUtils.getLoad(mContext));//等待框
        }
    }

}
