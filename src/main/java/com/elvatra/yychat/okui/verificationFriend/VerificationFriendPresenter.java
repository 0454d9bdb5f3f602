/*
 * Sends the user's decision on a friend request to the server and acts on the reply behind a
 * loading dialog. A data value of "-2" shows a limit dialog instead of a result. On success, an
 * acceptance greets the new friend, resyncs contacts and moves the view to its follow-up screen,
 * while a refusal just tells the view it is done. Both outcomes then post a NewFriendsActivity
 * event.
 */
package com.elvatra.yychat.okui.verificationFriend;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.uiold.newfriends.NewFriendsActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class VerificationFriendPresenter extends BasePresenter<VerificationFriendView> {

    public void agree(int fansId, int whether, String message) {
        Api api = BaseApi.createApi(Api.class);
        // whether is sent as a string, 1 to accept and 2 to refuse in this screen's calls; the
        // last argument is null in this call.
        BaseApi.request(((XBaseActivity) mContext), api.friendsConfirmation(fansId + "", YChatApp.getInstance_1().getUser().getYChatImId(), whether + "", message, null), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (entity.getData().equals("-2")) {
                    // Confirming the dialog opens the activity named in the string by reflection,
                    // so this module needs no compile-time link to it; if that class is absent,
                    // only the stack trace is printed.
                    DialogUtils.people_max(mContext, entity.getMsg(), new DialogUtilsOld.OnDialogOperationListener() {
                        @Override
                        public void onDialogOperation(DialogUtilsOld.Operation operation) {
                            if (operation == DialogUtilsOld.Operation.SURE) {
                                try {
                                    Class<?> bigCActivity = Class.forName("com.garnevio.ui.channel.nobleList.NobleListActivity");
                                    mContext.startActivity(new Intent(mContext, bigCActivity));
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).show();
                } else {
                    if (entity.isSuccess()) {
                        XToastUtil.showToast("操作成功");
                        if (whether == 1) {
                            // The greeting is a text message marked with the agree source type and
                            // addressed to the requester's id.
                            MsgEntity msgEntity = new MsgEntity();
                            msgEntity.setType(MsgTypeEnum.MessageText);
                            msgEntity.setSourceType(SourceTypeEnum.YYMessageSourceTypeAgree);
                            msgEntity.setReceiveId(fansId + "");
                            msgEntity.setContent("我们已经是好友啦!");
                            // message is null in every call from VerificationFriendActivity.
                            msgEntity.setToUserName(message);
                            YChatApp.getInstance_1().getMessage().send(msgEntity);
                            // Contacts are synced before the view opens its follow-up screen.
                            YChatApp.getInstance_1().getContacts().syncFriends();
                            getView().agreeToAdd();
                        } else {
                            getView().isSuccess();
                        }
                        EventBus.getDefault().post(new NewFriendsActivity());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

}
