/*
 * Wraps three friend-related API calls made through BaseApi.request with an RxJava Observer. The
 * agree method confirms a friend request for the current IM user. Depending on the reply, it shows
 * a dialog, or it closes the view, sends an automatic greeting, resyncs contacts and posts a
 * refresh event. The other two methods change a friend's memo name and move a friend into a
 * grouping. Only the grouping call reports success back to the view. The agree and grouping calls
 * pass the context as an XBaseActivity together with a loading dialog, so mContext must be an
 * XBaseActivity. The memo call passes neither.
 */
package com.elvatra.yychat.okui.agreeAddFrined;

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

public class AgreeAddFrinedPresenter extends BasePresenter<AgreeAddFrinedView> {

    /**
     * 添加好友
     */
    public void agree(final int friendId, final int type, String nickName, String remarks) {
        // Numeric ids and type are turned into strings because the API takes string parameters.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).friendsConfirmation(friendId + "",
                YChatApp.getInstance_1().getUser().getYChatImId(), type + "", nickName, remarks), new Observer<CommonEntity<String>>() {


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> response) {

                // A reply whose data is "-2" takes this branch instead of completing. It shows the
                // people_max dialog with the server's message.
                if (response.getData().equals("-2")) {
                    DialogUtils.people_max(mContext, response.getMsg(), new DialogUtilsOld.OnDialogOperationListener() {
                        @Override
                        public void onDialogOperation(DialogUtilsOld.Operation operation) {
                            if (operation == DialogUtilsOld.Operation.SURE) {
                                try {
                                    // The target activity is looked up by class name at run time.
                                    // If that class is not present, the exception is only printed
                                    // and nothing opens.
                                    Class<?> aClass = Class.forName("com.garnevio.ui.channel.nobleList.NobleListActivity");//获取Activity的Class对象
                                    mContext.startActivity(new Intent(mContext, aClass));
                                } catch (ClassNotFoundException e1) {
                                    e1.printStackTrace();
                                }

                            }
                        }
                    }).show();
                } else {
                    // The view is told to close before the response's success flag is checked, so
                    // the screen also ends when the server reports failure.
                    getView().isSuccess();
                    if (response.isSuccess()) {
                        XToastUtil.showToast("操作成功");
                        // Type 1 additionally sends a text message tagged with the agree source
                        // type to the new friend and resyncs the contact list.
                        if (type == 1) {
                            MsgEntity ent = new MsgEntity();
                            ent.setType(MsgTypeEnum.MessageText);
                            ent.setSourceType(SourceTypeEnum.YYMessageSourceTypeAgree);
                            ent.setReceiveId(friendId + "");
                            ent.setToUserName(nickName);
                            ent.setContent("我们已经是好友啦!");
                            YChatApp.getInstance_1().getMessage().send(ent);
                            //去请求通讯录数据
                            YChatApp.getInstance_1().getContacts().syncFriends();
                        }
                        //同意之後要刷新页面
                        EventBus.getDefault().post(new NewFriendsActivity());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing errors surface only as a toast. The view is not notified, so
                // the screen stays open.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * 修改好友备注
     */
    public void updateFriendsMemoName(int userId, String remarks) {
        // Sent without an activity or a loading dialog. Note that the API takes the remark first
        // and the user id second.
        BaseApi.request(BaseApi.createApi(Api.class).updateFriendsMemoName(remarks, userId + ""), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> response) {
                // Shows the server message and resyncs friends whatever the outcome, so the
                // contact list is refreshed even after a failed rename.
                XToastUtil.showToast(response.getMessage());
                YChatApp.getInstance_1().getContacts().syncFriends();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 修改朋友并转移到同组
     */
    public void selectFriendAndUpdateGroupingId(int userId, int groupingId) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).selectFriendAndUpdateGroupingId(userId + "", groupingId + ""), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> response) {
                XToastUtil.showToast(response.getMessage());
                if (response.isSuccess()) {
                    // The view is checked for null here before isSuccess is called.
                    if (getView() != null) {
                        getView().isSuccess();
                    }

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

}
