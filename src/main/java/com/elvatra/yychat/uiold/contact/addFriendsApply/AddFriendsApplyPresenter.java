/*
 * Sends a friend request and reacts to the server's answer. The request carries the current user's
 * IM id, the target id, group, remark, message and name. A data value of "-3" shows a dialog with
 * the server message, and confirming it looks up a channel activity by class name and starts it.
 * Otherwise, if the view is still attached, the message is toasted. On success the target's local
 * shield flags are cleared and saved, and the screen closes. init and refresh are empty hooks.
 */
package com.elvatra.yychat.uiold.contact.addFriendsApply;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.db.ContactsSetUpEntity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddFriendsApplyPresenter extends XBasePresenter<AddFriendsApplyView> {

    /**
     * init only delegates to refresh, which does nothing, so calling it has no effect.
     */
    public void init() {
        refresh();
    }


    public void refresh() {

    }

    public void sned(String id,String groupId,String remark,String content,String name) {
        // mContext is cast to XBaseActivity, so this presenter must be attached to such an
        // activity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).sendingFriends(YChatApp.getInstance().getUser().getYChatImId(),id,groupId,remark,content,name)
                , new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // The "-3" branch is tested before the view check, so its dialog is built even if
                // the view has been detached.
                if(entity.getData().equals("-3")){
                    DialogUtils.people_max(mContext, entity.getMsg(), new DialogUtilsOld.OnDialogOperationListener() {
                        @Override
                        public void onDialogOperation(DialogUtilsOld.Operation operation) {
                            if (operation == DialogUtilsOld.Operation.SURE) {

                                try {
                                    // The activity is resolved by name at run time; if that class
                                    // is not present, the exception is only printed and confirming
                                    // does nothing.
                                    Class<?> cls = Class.forName("com.garnevio.ui.channel.nobleList.NobleListActivity");
                                    mContext.startActivity(new Intent(mContext, cls));
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }).show();

                }else if (getView() != null) {
                    // The server message is toasted whether or not the request succeeded.
                    XToastUtil.showToast(entity.getMessage());
                    if (entity.isSuccess()) {
                        // Loads the stored settings for the target id, clears both shield flags
                        // and writes them back, so the target is no longer marked shielded
                        // locally.
                        ContactsSetUpEntity contactsSetUp = YChatApp.getInstance().getContacts().getContactsSetUp(id);
                        contactsSetUp.setShield(false);
                        //清除临时屏蔽
                        contactsSetUp.setTempShield(false);
                        YChatApp.getInstance().getContacts().saveOrUpdateContactsSetUp(contactsSetUp);
                        // Only a successful request closes the form; a failure leaves it open so
                        // the user can retry.
                        mContext.finish();
                    }
                }
            }

            // Network errors are dropped silently, with no toast or view update.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
