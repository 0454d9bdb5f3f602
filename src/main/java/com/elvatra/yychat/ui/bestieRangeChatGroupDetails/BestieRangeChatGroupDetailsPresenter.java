/*
 * Fetches a group's details for the details screen and hands them to its view. getGroupInfo sends
 * the current user's IM id, the group id and the fixed value "2" through BaseApi.request, with a
 * loading dialog from DialogUtils. On success it strips null entries from the member list and
 * calls setGroupInfo. A failure response or a request error shows the message and finishes the
 * activity.
 */
package com.elvatra.yychat.ui.bestieRangeChatGroupDetails;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.BestieRangeGroupInfoEntity;
import com.elvatra.yychat.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BestieRangeChatGroupDetailsPresenter extends BasePresenter<BestieRangeChatGroupDetailsView> {

    @Override
    public void init(Intent data) {
    }

    public void getGroupInfo(final String groupId) {
        // Sends no request when no view is attached.
        if (getView() == null) {
            return;
        }
        // mContext is cast to XBaseActivity, so this call needs the presenter to be attached to
        // such an activity.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getGroupInfo(
                        YChatApp.getInstance_1().getUser().getYChatImId(),
                        groupId, "2"),
                new Observer<CommonEntity<BestieRangeGroupInfoEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<BestieRangeGroupInfoEntity> entity) {
                        // The response arrives later, by which time the view may have been
                        // detached, so it is checked again.
                        if (getView() == null) {
                            return;
                        }
                        if (entity.isSuccess()) {
                            // The try covers only the filtering, so any exception there is printed
                            // and the unfiltered data still reaches setGroupInfo, which ignores a
                            // null entity.
                            try {
                                // 过滤空数据
                                List<BestieRangeGroupInfoEntity.UserListBean> userList = entity.getData().getUserList();
                                if (!EmptyUtils.isEmpty(userList)) {
                                    // Builds a fresh list without nulls so the view can index and
                                    // dereference entries directly; for example, [a, null, b]
                                    // becomes [a, b].
                                    List<BestieRangeGroupInfoEntity.UserListBean> newList = new ArrayList<>();
                                    for (BestieRangeGroupInfoEntity.UserListBean bean : userList) {
                                        if (bean != null) {
                                            newList.add(bean);
                                        }
                                    }
                                    entity.getData().setUserList(newList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getView().setGroupInfo(entity.getData());
                        } else {
                            XToastUtil.showToast(entity.getMessage());
                            // A failure response closes the screen after the toast, since there is
                            // nothing to show.
                            mContext.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Transport errors also close the screen, but only while a view is still
                        // attached.
                        e.printStackTrace();
                        XToastUtil.showToast(e.getMessage());
                        mContext.finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                }, DialogUtils.getLoad(mContext));
    }

}
