/*
 * Centered dialog that shows a requester's avatar, nickname and ID and lets the user accept or
 * reject the request. show() parses the requester from JSON and records a mode: type 0 answers a
 * friend request through agree(), and type 1 answers a group join request through
 * userConfirmation() for groupId. Each choice sends one request behind a loading dialog. On
 * success the dialog may send a follow-up chat message, resync friends or groups, post an EventBus
 * event and call the OnAgree listener.
 */
package com.elvatra.yychat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.ChatUserInfoEntity;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GroupSetting;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.NewSysMsgEntity;
import com.elvatra.yychat.uiold.newGroup.NewGroupActivity;
import com.elvatra.yychat.uiold.newfriends.NewFriendsActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class AgreeAddGroupDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    TextView mTvId;
    TextView mTvNikename;
    TextView mBtnCancel;
    ImageView mIvHead;
    TextView mBtnCommit;
    /**
     * The requester parsed in show(); both request methods read its id, so a successful show must
     * come before any button click.
     */
    private ChatUserInfoEntity IUserInfo;
    OnAgree onAgree;
    /**
     * 0 selects the friend path and 1 the group path; with any other value both buttons do
     * nothing.
     */
    private int type;
    /**
     * Set only by the four-argument show(); the group path sends it to the server and uses it to
     * address the join command.
     */
    private String groupId;
    private String imNumber;
    private NewSysMsgEntity itemData;
    private GroupInfoEntity data;

    /**
     * Builds the views in the constructor so that show() can fill them in before the dialog is
     * first created.
     */
    public AgreeAddGroupDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_dialog_buttom);
        mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_agree_add_group);
        mTvId = findViewById(R.id.tv_id);
        mTvNikename = findViewById(R.id.tv_nikename);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mIvHead = findViewById(R.id.iv_head);
        mBtnCommit = findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stretches the window to full width with content height before it is first shown.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        // 设置Window出现的位置
        getWindow().setGravity(Gravity.CENTER);

        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel is a rejection, not a plain dismiss: it sends status 2 in either mode, while
        // commit sends status 1.
        if (id == R.id.btn_cancel) {
            if (type == 0) {
                agree(2);
            } else if (type == 1) {
                userConfirmation(2, imNumber);
            }
        } else if (id == R.id.btn_commit) {
            if (type == 0) {
                agree(1);
            } else if (type == 1) {
                userConfirmation(1, imNumber);
            }
        }
    }

    /**
     * data must be ChatUserInfoEntity JSON. If parsing fails, the error is logged and the
     * dialog is not shown. This overload leaves groupId as it was.
     */
    public void show(String data, int type, String im) {
        // The mode and number are stored before parsing, so they change even if parsing fails.
        this.type = type;
        imNumber = im;
        try {
            IUserInfo = XJsonUtils.getObjectMapper().readValue(data, ChatUserInfoEntity.class);

        } catch (IOException e) {
            e.printStackTrace();
            dismiss();
            return;
        }
        X.image().loadCircleImage(mIvHead, IUserInfo.logo, R.mipmap.default_head);
        mTvNikename.setText("昵称：" + IUserInfo.nickname);
        mTvId.setText("ID：" + IUserInfo.imNumber);
        this.show();
    }

    /**
     * Group variant: same as the three-argument show(), but it also sets groupId, which
     * userConfirmation needs, so use it for type 1.
     */
    public void show(String data, int type, String im, String gid) {
        this.type = type;
        groupId = gid;
        imNumber = im;
        try {
            IUserInfo = XJsonUtils.getObjectMapper().readValue(data, ChatUserInfoEntity.class);

        } catch (IOException e) {
            e.printStackTrace();
            dismiss();
            return;
        }
        X.image().loadCircleImage(mIvHead, IUserInfo.logo, R.mipmap.default_head);
        mTvNikename.setText("昵称：" + IUserInfo.nickname);
        mTvId.setText("ID：" + IUserInfo.imNumber);
        this.show();
    }


    /**
     * Optional; the listener is null-checked before each call.
     */
    public void setOnAgree(OnAgree onAgree) {
        this.onAgree = onAgree;
    }

    public interface OnAgree {
        void onAgree();
    }

    /**
     * Answers a friend request by sending the requester id, the current user's chat ID and the
     * status (1 accept, 2 reject) to friendsConfirmation, with a loading dialog shown while it
     * runs.
     */
    private void agree(int status) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).friendsConfirmation("" + IUserInfo.id, YChatApp.getInstance().getUser().getYChatImId(), "" + status, IUserInfo.nickname, ""), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> o) {
                // Dismissed before the result is inspected, so every reply closes the dialog,
                // including failure codes.
                AgreeAddGroupDialog.this.dismiss();
                // A data value of "-2" takes precedence over the success flag and opens a limit
                // dialog; its confirm button starts an activity that is looked up by name.
                if (o.getData().equals("-2")) {
                    DialogUtils.people_max(mContext, o.getMsg(), new DialogUtilsOld.OnDialogOperationListener() {
                        @Override
                        public void onDialogOperation(DialogUtilsOld.Operation operation) {
                            if (operation == DialogUtilsOld.Operation.SURE) {
                                try {
                                    // Looked up by name at run time; if the class is absent, the
                                    // error is printed and nothing opens.
                                    Class<?> topClass = Class.forName("com.garnevio.ui.channel.nobleList.NobleListActivity");
                                    mContext.startActivity(new Intent(mContext, topClass));
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).show();

                } else if (o.isSuccess()) {
                    XToastUtil.showToast("操作成功");
                    // Only an accept sends the greeting with source type Agree and resyncs
                    // friends, and this is the only place the listener is called.
                    if (status == 1) {
                        MsgEntity msgEntity = new MsgEntity();
                        msgEntity.setType(MsgTypeEnum.MessageText);
                        msgEntity.setSourceType(SourceTypeEnum.YYMessageSourceTypeAgree);
                        msgEntity.setReceiveId("" + IUserInfo.id);
                        msgEntity.setContent("我们已经是好友啦!");
                        msgEntity.setToUserName(IUserInfo.name);
                        YChatApp.getInstance().getMessage().send(msgEntity);
                        YChatApp.getInstance().getContacts().syncFriends();
                        if (onAgree != null) {
                            onAgree.onAgree();
                        }
                    }

                    // Posted on any success, accept or reject, with a new activity instance as the
                    // event object.
                    EventBus.getDefault().post(new NewFriendsActivity());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors only show a toast; the dialog stays open and its buttons still work.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * Answers a join request from the requester into groupId by sending status 1 or 2 to
     * userConfirmation, with a loading dialog.
     */
    private void userConfirmation(int status, String im) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userConfirmation("" + IUserInfo.id, groupId, "" + status), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> o) {
                if (o.isSuccess()) {
                    XToastUtil.showToast("操作成功");
                    // On accept, sends a command message carrying a type 2 GroupSetting to the
                    // group, addressed as "@" plus the id with topic "/m/g/" plus the id. For
                    // example, group 88 gives "@88" and "/m/g/88". Groups are then resynced.
                    if (status == 1) {
                        GroupSetting groupSetting = new GroupSetting();
                        groupSetting.groupId = groupId;
                        groupSetting.type = 2;
                        MsgEntity msgEntity = new MsgEntity();
                        msgEntity.setType(MsgTypeEnum.MessageCommand);
                        msgEntity.setContent(groupSetting.toString());
                        msgEntity.setReceiveId("@" + groupId);
                        msgEntity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                        msgEntity.setTopic("/m/g/" + groupId);
                        YChatApp.getInstance().getMessage().send(msgEntity);
                        YChatApp.getInstance().getContacts().syncGrouping();
                    }
                    // Unlike agree(), the event and the listener fire on any success, accept or
                    // reject.
                    EventBus.getDefault().post(new NewGroupActivity());
                    if (onAgree != null) {
                        onAgree.onAgree();
                    }
                }
                // Closes after any reply, whether it succeeded or not; errors leave the dialog
                // open.
                dismiss();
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
