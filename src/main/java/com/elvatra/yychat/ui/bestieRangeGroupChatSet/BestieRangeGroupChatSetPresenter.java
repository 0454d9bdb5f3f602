/*
 * Backs a group settings screen by sending one server request per user action and applying the
 * reply to the view. Each public method first checks that a view is attached, then builds an
 * RxJava Observer and passes it to BaseApi.request along with an Api call, usually with a progress
 * dialog from DialogUtils. A successful change to the name, the nickname or the introduction
 * re-runs getGroupInfo, which removes null members before calling setGroupInfo. Leaving or
 * disbanding the group posts a delete-group event on EventBus and finishes the activity. The class
 * declares no fields of its own and uses only mContext and getView from BasePresenter.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatSet;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.BestieRangeGroupInfoEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.ui.bestieRangeGroupChatSet.popup.BestieRangeGroupJoinSetPopup;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.db.GroupIdUtils;
import com.elvatra.yychat.utils.db.YDbManagerUtils;
import com.renvaren.base.utils.EmptyUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BestieRangeGroupChatSetPresenter extends BasePresenter<BestieRangeGroupChatSetView> {
    /**
     * 获取群信息
     */
    public void getGroupInfo(final String groupId) {
        // If no view is attached, nothing is sent. Each callback checks getView() again because
        // the reply arrives after this call returns, and the view may be null by then.
        if (getView() != null) {
            Observer<CommonEntity<BestieRangeGroupInfoEntity>> observer = new Observer<CommonEntity<BestieRangeGroupInfoEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<BestieRangeGroupInfoEntity> entity) {
                    if (getView() != null) {
                        // Without group data the screen has nothing to show, so a failed reply
                        // shows the server message and closes the activity.
                        if (entity.isSuccess()) {
                            // The cleanup runs inside a try block, so an exception here (for
                            // example a null getData()) is only logged and setGroupInfo below
                            // still runs. A null or empty user list is left as it is.
                            try {
                                List<BestieRangeGroupInfoEntity.UserListBean> userListBeans = entity.getData().getUserList();
                                if (!EmptyUtils.isEmpty(userListBeans)) {
                                    //处理群列表里null对象
                                    List<BestieRangeGroupInfoEntity.UserListBean> dataList = new ArrayList<>();
                                    // Copies only the non-null entries into a new list. For
                                    // example, [a, null, b] becomes [a, b], so the view never
                                    // receives null members.
                                    for (final BestieRangeGroupInfoEntity.UserListBean userListBean : userListBeans) {
                                        if (userListBean != null) {
                                            dataList.add(userListBean);
                                        }
                                    }
                                    entity.getData().setUserList(dataList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // This runs whether or not the cleanup above succeeded.
                            getView().setGroupInfo(entity.getData());
                        } else {
                            XToastUtil.showToast(entity.getMessage());
                            mContext.finish();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        e.printStackTrace();
                        XToastUtil.showToast(e.getMessage());
                        mContext.finish();
                    }
                }

                @Override
                public void onComplete() {

                }
            };
            // Identifies the current user by their IM id from the app's stored user. A load dialog
            // is shown while the request is pending.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                    .getGroupInfo(YChatApp.getInstance_1().getUser().getYChatImId(), groupId, "2"), observer, DialogUtils.getLoad(mContext));
        }
    }

    /**
     * 修改群名称
     */
    public void saveGroupName(final String groupId, String groupName) {
        if (getView() != null) {
            Observer<CommonEntity> observer = new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity entity) {
                    if (getView() != null) {
                        // The server message is shown for both success and failure. Only a success
                        // reloads the group so the screen shows the saved name.
                        XToastUtil.showToast(entity.getMessage());
                        if (entity.isSuccess()) {
                            getGroupInfo(groupId);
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
            };
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                    .updateGroupName(groupId, groupName), observer, DialogUtils.getChange(mContext));
        }
    }

    /**
     * 我在本群的昵称
     */
    public void saveGroupNickName(final String groupId, String nickName) {
        if (getView() != null) {
            Observer<CommonEntity> observer = new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity entity) {
                    if (getView() != null) {
                        // As with the group name, a successful save reloads the group, which
                        // updates the displayed nickname.
                        XToastUtil.showToast(entity.getMessage());
                        if (entity.isSuccess()) {
                            getGroupInfo(groupId);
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
            };
            // Sends the group, the new nickname and the current user's IM id, so the nickname
            // applies to this user in this group only.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).updateMyGroupName(
                    groupId, nickName, YChatApp.getInstance_1().getUser().getYChatImId(), 1), observer, DialogUtils.getChange(mContext));
        }
    }

    /**
     * 群介绍修改
     */
    public void saveGroupInfo(final String groupId, String info) {
        if (getView() != null) {
            Observer<CommonEntity> observer = new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity entity) {
                    if (getView() != null) {
                        // A successful introduction update also reloads the group, so the screen
                        // reflects the server's copy.
                        XToastUtil.showToast(entity.getMessage());
                        if (entity.isSuccess()) {
                            getGroupInfo(groupId);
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
            };
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).updateIntroduce(groupId, info), observer, DialogUtils.getChange(mContext));
        }
    }

    /**
     * 加群设置
     */
    public void joinSet(final String groupId, String joinSet) {
        if (getView() != null) {
            //设置时入群费用重置为0
            updateUserGroupMoney(groupId, "0", false);
            Observer<CommonEntity<String>> observer = new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> entity) {
                    // The reply is only shown as a toast. The group is not reloaded and the view
                    // is not told about the new setting.
                    if (getView() != null) {
                        XToastUtil.showToast(entity.getMessage());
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
            };
            // Unlike the other requests, this call passes no dialog argument.
            BaseApi.request((XBaseActivity) mContext,
                    BaseApi.createApi(Api.class).addSetting(groupId, joinSet), observer);
        }
    }

    /**
     * 成员退出群
     */
    public void outGroup(final String groupId) {
        if (getView() != null) {
            Observer<CommonEntity> observer = new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity entity) {
                    // The event is posted before the view check, so subscribers can drop the group
                    // from their lists even if this screen's view is already gone.
                    if (entity.isSuccess()) {
                        MyEventEntity event = new MyEventEntity(YChatMyEventType.CALL_FINISH_Delete_Group);//修改群列表
                        event.setMsg(groupId);
                        EventBus.getDefault().post(event);
                    }
                    if (getView() != null) {
                        XToastUtil.showToast(entity.getMessage());
                        if (entity.isSuccess()) {
                            // The activity closes only on success. After a failure the user stays
                            // on the settings screen.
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
            };
            BaseApi.request((XBaseActivity) mContext,
                    BaseApi.createApi(Api.class).userRetreatGroup(groupId, YChatApp.getInstance_1().getUser().getYChatImId()), observer, DialogUtils.getWait(mContext));
        }
    }

    /**
     * 群主解散群
     */
    public void disbandedGroup(final String groupId) {
        if (getView() != null) {
            Observer<CommonEntity<String>> observer = new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> entity) {
                    // Same flow as outGroup: on success the group is removed through the event and
                    // the screen closes. The request sends only the group id, with no user id.
                    if (entity.isSuccess()) {
                        MyEventEntity event = new MyEventEntity(YChatMyEventType.CALL_FINISH_Delete_Group);//修改群列表
                        event.setMsg(groupId);
                        EventBus.getDefault().post(event);
                    }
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
            };
            BaseApi.request((XBaseActivity) mContext,
                    BaseApi.createApi(Api.class).disbandedGroup(groupId), observer, DialogUtils.getWait(mContext));
        }
    }


    /**
     * 修改群入群费用
     */
    public void updateUserGroupMoney(final String groupId, final String groupMoney, final boolean isCb) {
        // isCb controls the callback. With true, a successful update reports Type.PAY to the view;
        // with false, as joinSet uses it, success is silent. A failure always shows the server
        // message.
        if (getView() != null) {
            Observer<CommonEntity> observer = new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity entity) {
                    if (getView() != null) {
                        // Unlike the other edits, a success shows no toast.
                        if (entity.isSuccess()) {
                            if (isCb) {
                                getView().setGroupSet(BestieRangeGroupJoinSetPopup.Listener.Type.PAY);
                            }
                        }else {
                            XToastUtil.showToast(entity.getMessage());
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
            };
            BaseApi.request((XBaseActivity) mContext,
                    BaseApi.createApi(Api.class).updateUserGroupMoney(groupId, groupMoney), observer, DialogUtils.getChange(mContext));
        }
    }

    /**
     * 修改群头像
     */
    public void changeGroupHead(final String groupId, final String url) {
        if (getView() != null) {
            Observer<CommonEntity> observer = new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity entity) {
                    if (getView() != null) {
                        XToastUtil.showToast(entity.getMessage());
                        if (entity.isSuccess()) {
                            // The local variable shares its name with the YChatApp class, so the
                            // fully qualified class name is needed to reach getInstance_1.
                            YChatApp YChatApp = com.elvatra.yychat.YChatApp.getInstance_1();
                            // After the server accepts the new logo, the group's stored contact
                            // entry is looked up by the id from GroupIdUtils.getDBId. Its head
                            // image is set to the new url and saved, so the local copy matches the
                            // server without a reload.
                            ContactEntity mFriend = YChatApp.getContacts().getContact(GroupIdUtils.getDBId(groupId));
                            mFriend.setHeadImg(url);
                            YDbManagerUtils.saveOrUpdate(YChatApp, mFriend);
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
            };
            BaseApi.request((XBaseActivity) mContext,
                    BaseApi.createApi(Api.class).updateUserGroupLogo(groupId, url), observer, DialogUtils.getChange(mContext));
        }
    }

    /**
     * The presenter reads nothing from the launch intent; group ids come in as method arguments.
     */
    @Override
    public void init(Intent intent) {

    }
}
