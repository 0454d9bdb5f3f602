/*
 * Fetches a group's details for the current user and hands them to the view, or closes the screen
 * when the request fails. getGroupInfo sends the signed-in user's IM id with the group id, removes
 * null entries from the member list on success, then calls setGroupInfo. A failed response or a
 * transport error shows a toast and finishes the activity.
 */
package com.elvatra.yychat.ui.groupChatDetails;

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

public class GroupChatDetailsPresenter extends BasePresenter<GroupChatDetailsView> {

    public void getGroupInfo(String groupId) {
        // No request is sent while no view is attached, and each callback checks again because the
        // view may detach while the call is in flight.
        if(getView() != null) {
            BaseApi.request((XBaseActivity) mContext,
                    BaseApi.createApi(Api.class).userGroupInfo(YChatApp.getInstance_1().getUser().getYChatImId(), groupId),
                    new Observer<CommonEntity<GroupInfoEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<GroupInfoEntity> value) {
                            if(getView() != null) {
                                if(value.isSuccess()) {
                                    // Removing null members lets the activity's avatar and
                                    // membership loops call getters on every entry; for example
                                    // [a, null, b] becomes [a, b]. If getData() is null the
                                    // exception is only logged, and setGroupInfo then receives
                                    // null, which the activity ignores.
                                    try {
                                        List<GroupInfoEntity.UserListBean> list = value.getData().getUserList();
                                        if (!EmptyUtils.isEmpty(list)) {
                                            List<GroupInfoEntity.UserListBean> newList = new ArrayList<>();
                                            for (GroupInfoEntity.UserListBean bean : list) {
                                                if(bean != null) {
                                                    newList.add(bean);
                                                }
                                            }
                                            value.getData().setUserList(newList);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    getView().setGroupInfo(value.getData());
                                } else {
                                    // A failed response shows the server message and closes the
                                    // screen, because the details page has nothing to show without
                                    // the group.
                                    XToastUtil.showToast(value.getMessage());
                                    mContext.finish();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport error ends the same way as a failed response: a toast
                            // with the exception message, then finish.
                            if(getView() != null) {
                                e.printStackTrace();
                                XToastUtil.showToast(e.getMessage());
                                mContext.finish();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    }, DialogUtils.getLoad(mContext));
        }
    }

    @Override
    public void init(Intent intent) {

    }
}
