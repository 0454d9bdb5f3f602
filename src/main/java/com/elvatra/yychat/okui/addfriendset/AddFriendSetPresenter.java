/*
 * Presenter shared by the friend-request and group-join screens, which talks to the server through
 * BaseApi and the chat messaging layer. For friends, isRz checks the account's authentication
 * first, and it calls the view's addFriend() on success or on error code 202 with data "-1".
 * addFriend then posts the request and, unless the server reports "-3", sends a chat message and
 * closes the screen. For groups, addGroup posts the join request, and on success getGroupInfo
 * looks up the group's admin and sends a command message to the group topic. Several calls cast
 * mContext to XBaseActivity, so the presenter must be attached to such an activity.
 */
package com.elvatra.yychat.okui.addfriendset;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GroupSetting;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddFriendSetPresenter extends XBasePresenter<AddFriendsSetView> {

    /**
     * Arguments reach sendingFriends in this order: own IM id, friend id, grouping id (null when
     * none was chosen), an empty string, the question text and the remark name.
     */
    public void addFriend(String grouingId, String friendUserID, final String question, final String type, final String name) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).sendingFriends(YChatApp.getInstance().getUser().getYChatImId(), friendUserID, grouingId, "", question, name), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> msgEntityCommonEntity) {

                // Data "-3" shows the server message in a dialog. Choosing SURE opens a screen
                // whose class is looked up by name at runtime. If that class is absent, the
                // exception is only printed and nothing opens.
                if (msgEntityCommonEntity.getData().equals("-3")){
                    DialogUtils.people_max(mContext, msgEntityCommonEntity.getMsg(), new DialogUtilsOld.OnDialogOperationListener() {
                        @Override
                        public void onDialogOperation(DialogUtilsOld.Operation operation) {
                            if (operation == DialogUtilsOld.Operation.SURE) {
                                try {
                                    Class cls= Class.forName("com.garnevio.ui.channel.nobleList.NobleListActivity");
                                    mContext.startActivity(new Intent(mContext, cls));
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).show();
                }else {
                    XToastUtil.showToast(msgEntityCommonEntity.getMsg());
                    // Types "4" and "2" send a validation-source message to the friend. Any other
                    // type, such as "1", sends the text "We are already friends!" with the agree
                    // source type and then syncs the friend list. Both branches finish the screen
                    // only after the message is handed to the messaging layer.
                    if (type.equals("4") || type.equals("2")) {
                        MsgEntity msgEntity = new MsgEntity();
                        msgEntity.setSourceType(SourceTypeEnum.YYMessageSourceTypeValidate);
                        msgEntity.setReceiveId(friendUserID);
                        msgEntity.setToUserName(name);
                        msgEntity.setSenderId(YChatApp.getInstance().getUser().getYChatImId());
                        // The topic is built from the sender's own IM id. For example, id "1001"
                        // gives "/m/s/1001".
                        msgEntity.setTopic("/m/s/" + YChatApp.getInstance().getUser().getYChatImId());
                        YChatApp.getInstance().getMessage().send(msgEntity);
                        mContext.finish();
                    } else {
                        MsgEntity msgEntity = new MsgEntity();
                        msgEntity.setType(MsgTypeEnum.MessageText);
                        msgEntity.setSourceType(SourceTypeEnum.YYMessageSourceTypeAgree);
                        msgEntity.setReceiveId(friendUserID);
                        msgEntity.setContent("我们已经是好友啦!");
                        msgEntity.setSenderId(YChatApp.getInstance().getUser().getYChatImId());
                        msgEntity.setTopic("/m/s/" + YChatApp.getInstance().getUser().getYChatImId());
                        YChatApp.getInstance().getMessage().send(msgEntity);
                        YChatApp.getInstance().getContacts().syncFriends();
                        mContext.finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a failed request only a toast appears, and the screen stays open for another
                // try.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }


    /**
     * The join request carries a fixed reason text meaning "apply to join group", the user's typed
     * text and a fixed "2" as its last argument.
     */
    public void addGroup(String question, String groupID) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).sendGroup1(YChatApp.getInstance().getUser().getYChatImId(), groupID, "申请加入群", question, "2"), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity stringCommonEntity) {
                XToastUtil.showToast(stringCommonEntity.getMessage());
                // The toast shows for every response, but the follow-up group lookup runs only on
                // success.
                if (stringCommonEntity.isSuccess()) {
                    getGroupInfo(YChatApp.getInstance().getUser().getYChatImId(), groupID);
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * 获取群聊详情
     */
    private void getGroupInfo(String userId, final String groupID) {
        // This request passes no activity or loading dialog, and onError is empty. A failed lookup
        // therefore sends no message and leaves the screen open.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userGroupInfo(userId, groupID), new Observer<CommonEntity<GroupInfoEntity>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<GroupInfoEntity> groupInfoEntityCommonEntity) {
                // The command content is GroupSetting.toString() with type 5 and the admin's id as
                // memberId. For group 42, the receive id is "@42" and the topic is "/m/g/42".
                GroupSetting groupSetting = new GroupSetting();
                groupSetting.groupId = groupID;
                groupSetting.type = 5;
                groupSetting.memberId = groupInfoEntityCommonEntity.getData().getAdminUserId();
                MsgEntity msgEntity = new MsgEntity();
                msgEntity.setType(MsgTypeEnum.MessageCommand);
                msgEntity.setContent(groupSetting.toString());
                msgEntity.setReceiveId("@" + groupID);
                msgEntity.setSenderId(YChatApp.getInstance().getUser().getYChatImId());
                msgEntity.setSenderName(YChatApp.getInstance().getUser().getNickName());
                msgEntity.setReceiveAvatar(YChatApp.getInstance().getUser().getHeadImg());
                msgEntity.setTime(System.currentTimeMillis());
                msgEntity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                msgEntity.setTopic("/m/g/" + groupID);
                YChatApp.getInstance().getMessage().send(msgEntity);
                YChatApp.getInstance().getContacts().syncGrouping();
                mContext.finish();
            }
        });
    }

    /**
     * The account must parse as a long. Otherwise Long.parseLong throws before any request is
     * made.
     */
    public void isRz(String account) {
        BaseApi.request(BaseApi.createApi(Api.class).authentication(Long.parseLong(account)),
                new Observer<CommonEntity<Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> commonEntity) {
                        // A response that is not a success does nothing, with no toast and no
                        // send.
                        if (commonEntity.isSuccess()) {
                            if (getView() != null) {
                                getView().addFriend();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error shows a toast first. Only code 202 is examined further: data
                        // "-2" or "-3" offers the authentication screen, "-1" still proceeds to
                        // addFriend, and any other value stops here.
                        XToastUtil.showToast(e.getMessage());
                        HttpException httpException = (HttpException) e;
                        if (((HttpException) e).getCode() == 202) {
                            if (httpException.getData().equals("-2") || httpException.getData().equals("-3")) {
                                DialogUtils.authentication(mContext, e.getMessage(), new DialogUtilsOld.OnDialogOperationListener() {
                                    @Override
                                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                        if (operation == DialogUtilsOld.Operation.SURE) {
                                            try {
                                                // The authentication screen is resolved by class
                                                // name at runtime, and a missing class is only
                                                // printed.
                                                Class cls = Class.forName("com.garnevio.ui.channel.nameAuth.NameAuthActivity");
                                                mContext.startActivity(new Intent(mContext, cls));
                                            } catch (ClassNotFoundException f) {
                                                f.printStackTrace();
                                            }
                                        }
                                    }
                                }).show();
                            } else if (httpException.getData().equals("-1")) {
                                if (getView() != null) {
                                    getView().addFriend();
                                }
                                return;
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
