/*
 * Sends the invite screen's three network requests through BaseApi, each shown with a dialog:
 * loading friends, creating a group, and sending invitations. Every callback first checks that the
 * view is still attached. Friend data is flattened from each entry's details list into one list
 * for setFriends. A successful create passes the new group id to setGroup, which in turn calls
 * invitation, and a successful invitation closes the screen. A failed friend load closes the
 * screen, while a failed create or invite only shows a toast.
 */
package com.elvatra.yychat.ui.groupChatPersonListAdd;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.LocationUtils;
import com.renvaren.base.utils.EmptyUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GroupChatPersonListAddPresenter extends BasePresenter <GroupChatPersonListAddView>{

    @Override
    public void init(Intent intent) {

    }

    /**
     * The request is sent only while a view is attached. A response without success closes the
     * screen instead of showing an empty list.
     */
    public void getFriends(String userId) {
        if (getView() != null) {
            BaseApi.request((XBaseActivity) mContext,
                    BaseApi.createApi(Api.class). // 设置请求接口
                            userFriendList(userId), // 设置接口类的方法
                    new Observer<CommonEntity<List<FriendEntity>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<List<FriendEntity>> entity) {
                            if (getView() != null) {
                                if (entity.isSuccess()) {

                                    // Null beans are skipped, so entries with details [a, null]
                                    // and [b] flatten to [a, b].
                                    List<FriendEntity.DetailsListBean> totalFriendList = new ArrayList<>();
                                    if (!EmptyUtils.isEmpty(entity.getData())) {
                                        for (int i = 0; i < entity.getData().size(); i++) {
                                            List<FriendEntity.DetailsListBean> list = entity.getData().get(i).getDetailsList();
                                            if (!EmptyUtils.isEmpty(list)) {
                                                for (int j = 0; j < list.size(); j++) {
                                                    FriendEntity.DetailsListBean bean = list.get(j);
                                                    if (bean != null) {
                                                        totalFriendList.add(bean);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // setFriends is called even with an empty list, which lets the
                                    // activity show its "no friends to invite" toast.
                                    getView().setFriends(totalFriendList);
                                }
                                else
                                {
                                    mContext.finish();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                                // A network error also closes the screen, so the user never sees a
                                // screen with no friend list.
                                mContext.finish();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    },
                    DialogUtils.getLoad(mContext));
        }

    }

    public void creatGroup(String userId, String name, String imgUrl, String description, String groupDesc,String type) {
        if (getView() != null) {
            // The city and coordinates are read from LocationUtils when the request is built. The
            // member cap is sent as the fixed string "3000".
            BaseApi.request((XBaseActivity) mContext,
                    BaseApi.createApi(Api.class). // 设置请求接口
                            creatGroup(
                            name, // 群名
                            imgUrl, // 群头像
                            LocationUtils.getInstance().getCity(), // 地区
                            description, // 群介绍
                            userId, // 用户id
                            type, // 群类型 1：主群 2:密友群
                            groupDesc, // 去向
                            "3000", // 人数上限 字符串
                            LocationUtils.getInstance().getLatitude(),
                            LocationUtils.getInstance().getLongitude()
                    ), // 设置接口类的方法
                    new Observer<CommonEntity<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(CommonEntity<String> entity) {
                            if (getView() != null) {
                                XToastUtil.showToast(entity.getMessage());
                                if (entity.isSuccess()) {
                                    // The response data is taken as the new group id, and the
                                    // activity immediately uses it to invite the selected friends.
                                    getView().setGroup(entity.getData());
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
                    DialogUtils.getHandle(mContext));
        }
    }

    public void invitation(String userId, String groupId, String ids) {
        if (getView() != null) {
            // ids is the comma-joined string built in setGroup, for example "5,9".
            BaseApi.request((XBaseActivity) mContext,
                    BaseApi.createApi(Api.class). // 设置请求接口
                            invitations(
                            userId, // 用户id
                            ids, // 要加群的ids例：1，2，3
                            groupId // 群id
                    ), // 设置接口类的方法
                    new Observer<CommonEntity<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(CommonEntity<String> entity) {
                            if (getView() != null) {
                                XToastUtil.showToast(entity.getMessage());
                                if (entity.isSuccess()) {
                                    // The screen closes only on success. On failure the toast
                                    // appears and the selection stays, so the user can tap the
                                    // button again.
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
                    },
                    DialogUtils.getWait(mContext));
        }
    }

}
