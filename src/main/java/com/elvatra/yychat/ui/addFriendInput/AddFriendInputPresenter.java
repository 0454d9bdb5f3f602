/*
 * Sends the friend request built by AddFriendInputActivity to the server through
 * Api.sendingFriends and reacts to the reply. It first checks on the client that a group is chosen
 * and the reason is not empty. A response whose data is "-3" opens a dialog that can launch
 * another activity by class name. Any other response is shown as a toast. On success the presenter
 * clears the shield flags stored for that contact and closes the screen. Each callback checks
 * getView() first, so nothing happens once the view is detached.
 */
package com.elvatra.yychat.ui.addFriendInput;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.db.ContactsSetUpEntity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddFriendInputPresenter extends BasePresenter<AddFriendInputView> {

    public AddFriendInputPresenter() {

    }

    @Override
    public void init(Intent intent) {

    }

    /**
     * imid is the target user, groupId the chosen group, name the text from the name field, and
     * reason the request message. The whole call is skipped when no view is attached.
     */
    public void send(String imid, String groupId, String name, String reason) {
        if (getView() != null) {
            if (TextUtils.isEmpty(groupId)) {
                XToastUtil.showToast("请选择分组");
                return;
            }
            if (TextUtils.isEmpty(reason)) {
                XToastUtil.showToast(mContext.getString(R.string.toast_input_incomplete));
                return;
            }
            // Arguments go in this order: the current user's YChat IM id, the target, the group,
            // the name, the reason, and the name again.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).sendingFriends(YChatApp.getInstance_1().getUser().getYChatImId(), imid, groupId, name, reason, name), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> value) {
                    // "-3" is handled as a separate case: the server message is shown in
                    // DialogUtils.people_max instead of a toast.
                    if (value.getData().equals("-3")) {
                        DialogUtils.people_max(mContext, value.getMsg(), new DialogUtilsOld.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                if (operation == DialogUtilsOld.Operation.SURE) {


                                    Class<?> aClass = null;
                                    try {
                                        // The target activity is looked up by name at runtime. If
                                        // the class is not present, the stack trace is printed and
                                        // nothing opens.
                                        aClass = Class.forName("com.garnevio.ui.channel.nobleList.NobleListActivity");
                                        mContext.startActivity(new Intent(mContext, aClass));

                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }).show();

                    } else {
                        if (getView() != null) {
                            XToastUtil.showToast(value.getMessage());
                            if (value.isSuccess()) {
                                // Both the permanent and the temporary shield flags on the stored
                                // setup for this contact are turned off before saving, so the
                                // contact is not left blocked after the request.
                                ContactsSetUpEntity entity = YChatApp.getInstance_1().getContacts().getContactsSetUp(imid);
                                entity.setShield(false);
                                entity.setTempShield(false);
                                YChatApp.getInstance_1().getContacts().saveOrUpdateContactsSetUp(entity);
                                // The screen closes only on success; on failure it stays open
                                // after the toast so the user can retry.
                                mContext.finish();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        // Network or parse failures show the exception message as a toast.
                        XToastUtil.showToast(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
    }
}
}
