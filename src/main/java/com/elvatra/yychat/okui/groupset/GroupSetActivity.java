/*
 * Shows and edits the settings of one chat group identified by the "groupId" extra. initView binds
 * the views and hides or disables rows by role, and each onResume asks the presenter for the group
 * info, the channel list and the member list. Those results come back through setGroupInfo,
 * setChanlInfo and setGroupUserList, which fill the views. They also set state fields (type,
 * SpeakType, msgType, privateChat, isFriends) that later popups use as their preselection and that
 * the save calls send. Clicks go through onClick to popups or other screens. Popup choices go to
 * the presenter, except the message-alert choice, which is stored in the local contacts set-up.
 */
package com.elvatra.yychat.okui.groupset;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.GridViewForScrollView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.GroupSetListAdapter;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GroupUserListEntity;
import com.elvatra.yychat.entity.MyChalEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactsSetUpEntity;
import com.elvatra.yychat.okui.addpeople.NewAddPeopleActivity;
import com.elvatra.yychat.okui.groupLiveSetting.GroupLiveSettingActivity;
import com.elvatra.yychat.okui.grouppeople.GroupPeopleActivity;
import com.elvatra.yychat.okui.groupset.data.ClearGroupBean;
import com.elvatra.yychat.okui.groupset.groupjj.GroupJJShowOrUpdateActivity;
import com.elvatra.yychat.ui.groupChatSet.GroupChatSetPresenter;
import com.elvatra.yychat.ui.groupChatSet.GroupChatSetView;
import com.elvatra.yychat.ui.groupChatSet.popup.GroupJoinSetPopup;
import com.elvatra.yychat.ui.groupChatSet.popup.GroupSpeakSetting;
import com.elvatra.yychat.uiold.chatRecord.ChatRecordActivity;
import com.elvatra.yychat.utils.TipsDialog;
import com.elvatra.yychat.utils.db.GroupIdUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.renvaren.base.popup.select.images.SelectImagesMenuPopup;
import com.renvaren.base.utils.EmptyUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view, as the click listener for its own rows, and as the image-pick
 * callback passed to X.rx().
 */
public class GroupSetActivity extends BaseActivity<GroupChatSetPresenter> implements GroupChatSetView, View.OnClickListener, RxUtils.RxCallbackMultiple {

    private RelativeLayout rlHead; //头像条目
    protected ImageView imgHead;     //头像
    protected TextView tvId;         //id
    protected TextView tv_chanl_name; //所属子频道名称
    protected EditText edName;       //群昵称编辑
    protected TextView tvNumber;     //名字个数
    protected TextView tvExp;        //名字说明文字
    protected View view2;
    protected RelativeLayout rlBindChanl;  //绑定子频道条目
    protected RelativeLayout rlAllPeople;  //查看成员
    protected LinearLayout llContain; //成员条目
    private TextView tvNum; //成员数量
    protected GridViewForScrollView gridview;
    protected RelativeLayout rlGroupSet;
    protected EditText edGroupName;
    protected ImageView imgr;
    protected RelativeLayout rlAddGroupSet;
    protected TextView tvJoinset;
    protected TextView tvMsgset;
    private LinearLayout rl_group_jj;
    private TextView show_jj_tv;  //群简介
    protected TextView btnRight;
    private RelativeLayout rl_chat_deleterecord;
    private RelativeLayout rlChatRecord;
    private RelativeLayout RLGroupSpeakSetting;
    private TextView tvGroupSpeak;
    private TextView tvSecede;
    private TextView tvMsget;
    private TextView tvName;

    private RelativeLayout groupLiveStting; //直播设置

    /**
     * Both flags come only from intent extras. Admin or owner can edit the head and group name and
     * gets an add-member grid tile; only the owner sees the speak setting and pushes switch
     * changes.
     */
    private boolean isAdmin;
    private boolean isGroupOwner;

    //群聊设置
    private int privateChat;
    /**
     * privateChat and isFriends hold 1 when the matching switch is on and 2 when it is off. They
     * stay 0 until setGroupInfo or a switch sets them. updateChatFriends always sends both, so
     * toggling one switch also resends the other field's current value.
     */
    private int isFriends;
    private SwitchButton switchChat;
    private SwitchButton switchAddFriend;
    /**
     * Current join setting. setGroupInfo sets it from the server value, and the join popup updates
     * it and preselects it.
     */
    private GroupJoinSetPopup.Listener.Type type;

    private String groupId;
    /**
     * Null until the first setGroupInfo. The grid tile, member list, live setting and
     * leave/disband handlers all read it, so they need the group info to have loaded first.
     */
    private GroupInfoEntity groupInfoEntity;
    /**
     * Kept as a field so a tap on the clear-record row does nothing while the dialog is already
     * showing.
     */
    TipsDialog clear_tipsDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_group_set;
    }

    @Override
    protected GroupChatSetPresenter createPresenter() {
        return new GroupChatSetPresenter();
    }

    @Override
    protected void initView() {
        isAdmin = getIntent().getBooleanExtra("isAdmin", false);
        isGroupOwner = getIntent().getBooleanExtra("IsGroupOwner", false);
        groupId = getIntent().getStringExtra("groupId");

        btnRight = findViewById(R.id.btn_right);
        toolbar = findViewById(R.id.toolbar);
        rlHead = findViewById(R.id.rl_head);
        imgHead = findViewById(R.id.img_head);
        rlHead.setOnClickListener(this);
        tvId = findViewById(R.id.tv_id);
        tv_chanl_name = findViewById(R.id.tv_chanl_name);
        tvExp = findViewById(R.id.tv_exp);
        view2 = findViewById(R.id.view2);
        edName = findViewById(R.id.ed_name);
        tvNumber = findViewById(R.id.tv_number);
        tvNum = findViewById(R.id.tv_num);
        show_jj_tv = findViewById(R.id.show_group_jj_tv);
        rl_group_jj = findViewById(R.id.rl_group_jj);
        rl_chat_deleterecord = findViewById(R.id.rl_chat_deleterecord);
        rlBindChanl = findViewById(R.id.rl_bind_chanl);
        rlAllPeople = findViewById(R.id.rl_all_people);
        llContain = findViewById(R.id.ll_contain);
        rlGroupSet = findViewById(R.id.rl_group_set);
        edGroupName = findViewById(R.id.ed_group_name);
        rlAddGroupSet = findViewById(R.id.rl_add_group_set);
        groupLiveStting = findViewById(R.id.group_live_setting);
        rlAddGroupSet.setOnClickListener(this);

        btnRight.setVisibility(View.VISIBLE);
        btnRight.setTextColor(Color.parseColor("#0B59FF"));
        btnRight.setText("保存");

        rlBindChanl.setOnClickListener(this);
        rlGroupSet.setOnClickListener(this);
        rlAllPeople.setOnClickListener(this);
        gridview = findViewById(R.id.gridview);
        tvMsgset = findViewById(R.id.tv_msgset);
        tvJoinset = findViewById(R.id.tv_joinset);
        imgr = findViewById(R.id.imgr);
        RLGroupSpeakSetting = findViewById(R.id.rl_group_speak_setting);
        tvGroupSpeak = findViewById(R.id.tv_group_speak);
        tvSecede = findViewById(R.id.tv_secede);
        tvMsget = findViewById(R.id.tv_msgset);
        tvName = findViewById(R.id.tv_name);
        switchChat = findViewById(R.id.switch_chat);
        switchAddFriend = findViewById(R.id.switch_add_friend);

        // The join-setting row and the live-setting row are hidden for every role here. Their
        // click handlers are still registered below.
        rlAddGroupSet.setVisibility(View.GONE);
        groupLiveStting.setVisibility(View.GONE);

        // Plain members can only view the group head and group name.
        if (!isAdmin && !isGroupOwner) {
            rlHead.setEnabled(false);
            edGroupName.setEnabled(false);
        }

        // Only the owner sees the speak-setting row and the two separator lines beside the
        // switches.
        if (!isGroupOwner) {
            RLGroupSpeakSetting.setVisibility(View.GONE);
            findViewById(R.id.line_switch_chat).setVisibility(View.GONE);
            findViewById(R.id.line_switch_add_firnds).setVisibility(View.GONE);
        }

        rlChatRecord = findViewById(R.id.rl_chat_record);
        rlChatRecord.setOnClickListener(this);

        rl_group_jj.setOnClickListener(this);
        rl_chat_deleterecord.setOnClickListener(this);
        groupLiveStting.setOnClickListener(this);
        RLGroupSpeakSetting.setOnClickListener(this);
        tvSecede.setOnClickListener(this);

    }


    @Override
    protected void initListener() {

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {//item点击监听
                // The add-member tile sits at the last position when the grid holds fewer than
                // five cells, and at index 4 otherwise (see setGroupUserList). Example: with 3
                // members an admin has 4 cells, so a tap at position 3 (count-1) opens the add
                // screen. With 9 members the grid has 5 cells and the tile is position 4. Taps on
                // member cells, and any tap by a plain member, do nothing.
                int count = gridview.getAdapter().getCount();
                if (isAdmin || isGroupOwner) {
                    if (count < 5) {
                        if (position == count - 1) {
                            Intent intent = new Intent(GroupSetActivity.this, NewAddPeopleActivity.class);
                            intent.putExtra("groupid", groupInfoEntity.getId());
                            intent.putExtra("type", "2");
                            startActivity(intent);
                        }
                    } else {
                        if (position == 4) {
                            Intent intent = new Intent(GroupSetActivity.this, NewAddPeopleActivity.class);
                            intent.putExtra("groupid", groupInfoEntity.getId());
                            intent.putExtra("type", "2");
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The group name is saved only when non-empty. An empty name shows a toast, but
                // the nickname below is still saved.
                if (!TextUtils.isEmpty(edGroupName.getText().toString())) {
                    mPresenter.saveGroupName(groupId, edGroupName.getText().toString());
                } else {
                    XToastUtil.showToast("名称不能为空");
                }

                // Maps the current alert choice to the server value: ONLYNUM gives 2, NO gives 3,
                // and ALL or a null msgType falls through to 1.
                int msgSetting = 1;
                if (msgType == GroupMsgSetPopup.Listener.Type.ONLYNUM) {
                    msgSetting = 2;
                } else if (msgType == GroupMsgSetPopup.Listener.Type.NO) {
                    msgSetting = 3;
                }
                // Sends the trimmed nickname from edName along with msgSetting on every Save tap,
                // whether or not the name passed its check.
                mPresenter.saveGroupNickName(groupId, edName.getText().toString().trim(), msgSetting);
            }
        });

        switchChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means 1 and unchecked means 2, the same encoding setGroupInfo reads from
                // the entity.
                if (isChecked) {
                    privateChat = 1;
                } else {
                    privateChat = 2;
                }
                // Non-owners only change the local field. Nothing is sent for them, and their rows
                // are hidden anyway.
                if (isGroupOwner) {
                    mPresenter.updateChatFriends(groupId, privateChat, isFriends);
                }

            }
        });

        switchAddFriend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isFriends = 1;
                } else {
                    isFriends = 2;
                }
                if (isGroupOwner) {
                    mPresenter.updateChatFriends(groupId, privateChat, isFriends);
                }
            }
        });


    }

    @Override
    protected void initData() {

    }

    /**
     * Request code for the group-intro editor. onActivityResult matches it together with result
     * code 200.
     */
    private final int REQUST_UPDATE_JJ_CODE = 100;//点击跳转更新群简介

    /**
     * Filled by setChanlInfo from the presenter's getChanl result.
     */
    List<MyChalEntity> list;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from the add-member, member-list or
        // intro screens. The three results then overwrite the views and the state fields.
        mPresenter.getGroupInfo(groupId);
        mPresenter.getChanl();
        mPresenter.getGroupUserList(groupId);

    }

    @Override
    public void onClick(View v) {
        if (R.id.rl_head == v.getId()) {
            // Popup choice 1 opens the camera and 2 picks an image. Both hand this activity as the
            // callback, so the picked paths arrive in selectImage.
            new SelectImagesMenuPopup(mContext, new SelectImagesMenuPopup.Listener() {
                @Override
                public void callBack(int type) {
                    switch (type) {
                        case 1:
                            X.rx().openCamera(mContext, GroupSetActivity.this);
                            break;
                        case 2:
                            X.rx().selectRadio(mContext, GroupSetActivity.this);
                            break;
                    }
                }
            }).showSelect(v);
        } else if (R.id.rl_bind_chanl == v.getId()) {
            //绑定子频道
        } else if (R.id.rl_add_group_set == v.getId()) {
            // Each choice updates the label and the type field and sends its code to the server:
            // ALL sends "1", CHECK sends "2", CLOSE sends "3". These match the values setGroupInfo
            // decodes.
            new GroupJoinSetPopup(mContext, new GroupJoinSetPopup.Listener() {
                @Override
                public void callBack(Type type) {
                    switch (type) {
                        case ALL:
                            tvJoinset.setText("允许任何人加群");
                            mPresenter.joinSet(groupId, "1");
                            GroupSetActivity.this.type = type;
                            break;
                        case CLOSE:
                            tvJoinset.setText("不允许任何人加群");
                            mPresenter.joinSet(groupId, "3");
                            GroupSetActivity.this.type = type;
                            break;
                        case CHECK:
                            tvJoinset.setText("需要身份验证");
                            mPresenter.joinSet(groupId, "2");
                            GroupSetActivity.this.type = type;
                            break;
                        default:
                            break;
                    }
                }
            }).setSelect(type).showSelect(v);
        } else if (R.id.rl_group_set == v.getId()) {
            // Recomputes msgType from the local set-up before opening the popup, so the
            // preselection reflects the stored flags. Disturb wins when both flags are set:
            // disturb+shield gives ONLYNUM.
            if (!YChatApp.getInstance_1().getContacts().getContactsSetUp(GroupIdUtils.getDBId(groupId)).isShield() && !YChatApp.getInstance_1().getContacts().getContactsSetUp(GroupIdUtils.getDBId(groupId)).isDisturb()) {
                msgType = GroupMsgSetPopup.Listener.Type.ALL;
            } else if (YChatApp.getInstance_1().getContacts().getContactsSetUp(GroupIdUtils.getDBId(groupId)).isDisturb()) {
                msgType = GroupMsgSetPopup.Listener.Type.ONLYNUM;
            } else if (YChatApp.getInstance_1().getContacts().getContactsSetUp(GroupIdUtils.getDBId(groupId)).isShield()) {
                msgType = GroupMsgSetPopup.Listener.Type.NO;
            }
            new GroupMsgSetPopup(mContext, new GroupMsgSetPopup.Listener() {
                @Override
                public void callBack(Type type) {
                    // The alert choice is written to the local contacts set-up here. The server
                    // only learns it as msgSetting on the next Save tap.
                    ContactsSetUpEntity setUpEntity=YChatApp.getInstance_1().getContacts().getContactsSetUp(GroupIdUtils.getDBId(groupId));
                    switch (type) {
                        case ALL:
                            tvMsget.setText("接受消息并提醒");
                            setUpEntity.setDisturb(false);
                            setUpEntity.setShield(false);
                            break;
                        case ONLYNUM:
                            tvMsget.setText("不提醒消息仅显示");
                            setUpEntity.setDisturb(true);
                            setUpEntity.setShield(false);
                            break;
                        case NO:
                            tvMsget.setText("屏蔽群消息");
                            setUpEntity.setDisturb(false);
                            setUpEntity.setShield(true);
                            break;
                        default:
                            break;
                    }
                    // Saves the record once after the switch, so both flags are updated in one
                    // write. msgType then feeds Save and the next preselection.
                    YChatApp.getInstance_1().getContacts().saveOrUpdateContactsSetUp(setUpEntity);
                    msgType = type;
                }
            }).setSelect(msgType).showSelect(v);
        } else if (R.id.rl_all_people == v.getId()) {
            Intent intent = new Intent(this, GroupPeopleActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("privateChat", privateChat);
            intent.putExtra("isFriends", isFriends);
            // Passes the first entry of the loaded user list, so the group info must be loaded and
            // that list must be non-empty.
            intent.putExtra("userData", groupInfoEntity.getUserList().get(0));
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (R.id.rl_group_speak_setting == v.getId()) {
            new GroupSpeakSetting(mContext, new GroupSpeakSetting.Listener() {
                @Override
                public void callBack(Type type) {
                    switch (type) {
                        // The codes sent are SY to "3", QZ to "1" and GL to "2", the same numbers
                        // setGroupInfo decodes into SpeakType.
                        case SY:
                            tvGroupSpeak.setText("允许任何人发言");
                            speakStatus = "3";
                            mPresenter.updatespeakStatus(groupId, speakStatus);
                            SpeakType = type;
                            break;
                        case QZ:
                            tvGroupSpeak.setText("仅群主发言");
                            speakStatus = "1";
                            mPresenter.updatespeakStatus(groupId, speakStatus);
                            SpeakType = type;
                            break;
                        case GL:
                            tvGroupSpeak.setText("仅管理发言");
                            speakStatus = "2";
                            mPresenter.updatespeakStatus(groupId, speakStatus);
                            SpeakType = type;
                            break;
                        default:
                            break;
                    }
                }
            }).setSelect(SpeakType).showSelect(v);
        } else if (R.id.tv_secede == v.getId()) {
            // The current user's IM id is compared with the group's userId. A match disbands the
            // group, otherwise the user leaves it. setGroupInfo uses the same test to label this
            // row.
            if (TextUtils.equals(YChatApp.getInstance_1().getUser().getYChatImId(), groupInfoEntity.getUserId())) {
                mPresenter.disbandedGroup(groupId);
            } else {
                mPresenter.outGroup(groupId);
            }
        } else if (R.id.group_live_setting == v.getId()) {
            Intent intent = new Intent(mContext, GroupLiveSettingActivity.class);
            intent.putExtra("data",groupInfoEntity);
            startActivity(intent);
        } else if (R.id.rl_chat_record == v.getId()) {
            Intent intent3 = new Intent(GroupSetActivity.this, ChatRecordActivity.class);
            // Forwards the ContactEntity this activity itself received under "data". It is not
            // built from the loaded group info.
            intent3.putExtra("data", (ContactEntity) getIntent().getSerializableExtra("data"));
            startActivity(intent3);
        } else if (R.id.rl_group_jj == v.getId()) {//点击群简介跳转编辑界面
            Intent intent1 = new Intent(GroupSetActivity.this, GroupJJShowOrUpdateActivity.class);
            intent1.putExtra("isAdmin", isAdmin);
            intent1.putExtra("isGroupOwner", isGroupOwner);
            // Hands the intro screen the roles and the currently shown intro text, so it can
            // decide between showing and editing.
            intent1.putExtra("now_jj", show_jj_tv.getText().toString());
            intent1.putExtra("groupId", groupId);
            startActivityForResult(intent1, REQUST_UPDATE_JJ_CODE);

        } else if (R.id.rl_chat_deleterecord == v.getId()) {//删除聊天记录
            // Ignores the tap while a previous clear dialog is still showing.
            if (clear_tipsDialog != null && clear_tipsDialog.isShowing()) return;
            clear_tipsDialog = new TipsDialog(GroupSetActivity.this);
            clear_tipsDialog.showListener("提示", "确认后,将删除本地记录", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    clear_tipsDialog.cancel();
                }

                @Override
                public void sureClick() {
                    // Clears the stored messages, closes the dialog, then announces the cleared
                    // group on EventBus. Only after that does it delete the conversation and post
                    // the same contact entity so listeners can drop it.
                    YChatApp.getInstance_1().getMessage().clearGroupMsg(groupId);
                    clear_tipsDialog.cancel();
                    EventBus.getDefault().post(new ClearGroupBean(groupId));
                    ContactEntity contactEntity = YChatApp.getInstance_1().getContacts().getContact(GroupIdUtils.getDBId(groupId));
                    YChatApp.getInstance_1().getContacts().delConversation(contactEntity);
                    EventBus.getDefault().post(contactEntity);
                }
            });
        }
    }

    @Override
    public void selectImage(List<String> list) {
        // An empty or null selection does nothing. Otherwise the paths are handed to the presenter
        // for upload.
        if (!EmptyUtils.isEmpty(list)) {
            mPresenter.upLoad(list);
        }
    }

    private String speakStatus;
    private GroupSpeakSetting.Listener.Type SpeakType;

    private GroupMsgSetPopup.Listener.Type msgType;

    @Override
    public void setGroupSet(GroupJoinSetPopup.Listener.Type type) {
    }

    //    选择群聊头像成功后的图像显示和图像上传
    @Override
    public void setImg(String url) {
        // Shows the new head from the url with a placeholder, then asks the presenter to set it as
        // the group head.
        X.image().loadRoundImage(mContext, url, imgHead, R.mipmap.ic_bianjitx);
        mPresenter.changeGroupHead(groupId, url);
    }

    @Override
    public void setGroupInfo(GroupInfoEntity entity) {

        groupInfoEntity = entity;
        // The bind-channel row is hidden whenever group info arrives, whatever the entity holds.
        rlBindChanl.setVisibility(View.GONE);

        groupInfoEntity.getGuildName();
        tvId.setText(entity.getGroupNumber());//id
        // The nickname field is filled from the first user-list entry. This is the same entry the
        // member-list click forwards.
        edName.setText(entity.getUserList().get(0).getGroupNickName());
        show_jj_tv.setText(entity.getGroupRemarks());
        edGroupName.setText(entity.getGroupName());
        tvName.setText(entity.getGroupName());
        //加载图片
        X.image().loadCircleImage(this, entity.getGroupLogo(), imgHead);

        // 1 means ALL and 2 means CHECK. Any other value, including 0, is shown as CLOSE.
        if (1 == entity.getGroupSetting()) {
            type = GroupJoinSetPopup.Listener.Type.ALL;
            tvJoinset.setText("允许任何人加群");
        } else if (2 == entity.getGroupSetting()) {
            type = GroupJoinSetPopup.Listener.Type.CHECK;
            tvJoinset.setText("需要身份验证");
        } else {
            type = GroupJoinSetPopup.Listener.Type.CLOSE;
            tvJoinset.setText("不允许任何人加群");
        }

        // Only 1, 2 and 3 are handled. Any other value leaves the label and SpeakType as they were
        // (null on the first load).
        if (entity.getSpeakStatus() == 1) {//仅群主发言
            tvGroupSpeak.setText("仅群主发言");
            SpeakType = GroupSpeakSetting.Listener.Type.QZ;
        } else if (entity.getSpeakStatus() == 2) {//仅管理发言
            tvGroupSpeak.setText("仅管理发言");
            SpeakType = GroupSpeakSetting.Listener.Type.GL;
        } else if (entity.getSpeakStatus() == 3) {//允许任何人发言
            tvGroupSpeak.setText("允许任何人发言");
            SpeakType = GroupSpeakSetting.Listener.Type.SY;
        }


        // Same derivation as in onClick: neither flag gives ALL, disturb (with or without shield)
        // gives ONLYNUM, shield alone gives NO. The switch below then sets the matching label.
        if (!YChatApp.getInstance_1().getContacts().getContactsSetUp(GroupIdUtils.getDBId(groupId)).isShield() && !YChatApp.getInstance_1().getContacts().getContactsSetUp(GroupIdUtils.getDBId(groupId)).isDisturb()) {
            msgType = GroupMsgSetPopup.Listener.Type.ALL;
        } else if (YChatApp.getInstance_1().getContacts().getContactsSetUp(GroupIdUtils.getDBId(groupId)).isDisturb()) {
            msgType = GroupMsgSetPopup.Listener.Type.ONLYNUM;
        } else if (YChatApp.getInstance_1().getContacts().getContactsSetUp(GroupIdUtils.getDBId(groupId)).isShield()) {
            msgType = GroupMsgSetPopup.Listener.Type.NO;
        }
        switch (msgType) {
            case ALL:
                tvMsget.setText("接受消息并提醒");
                break;
            case ONLYNUM:
                tvMsget.setText("不提醒消息仅显示");
                break;
            case NO:
                tvMsget.setText("屏蔽群消息");
                break;
            default:
                break;
        }

        if (TextUtils.equals(YChatApp.getInstance_1().getUser().getYChatImId(), groupInfoEntity.getUserId())) {
            tvSecede.setText("解散该群聊");
        } else {
            tvSecede.setText("退出该群聊");
        }
        // The fields are assigned before setChecked. If setChecked fires a switch listener, that
        // listener rebuilds the same values, so for the owner updateChatFriends sends what was
        // just loaded.
        privateChat = entity.getPrivateChat();
        isFriends = entity.getIsFriends();

        if (privateChat == 1) {
            switchChat.setChecked(true);
        } else {
            switchChat.setChecked(false);
        }

        if (isFriends == 1) {
            switchAddFriend.setChecked(true);
        } else {
            switchAddFriend.setChecked(false);
        }

    }

    @Override
    public void setGroupUserList(PageEntity<GroupUserListEntity> data) {

        // The label uses the server's total, while entities holds only the returned page, so the
        // two can differ.
        List<GroupUserListEntity> entities = data.getData();
        tvNum.setText("查看" + data.getTotal() + "名成员");

        // Below five entries the whole list is shown, with the add tile appended for admin or
        // owner. Example: 4 members plus the tile gives 5 cells with the tile at index 4, which
        // matches the grid click rule.
        if (entities.size() < 5) {
            if (isAdmin || isGroupOwner) {
                GroupUserListEntity bottomEntity = new GroupUserListEntity();
                bottomEntity.setType("1");
                entities.add(bottomEntity);
            }
            GroupSetListAdapter adapter = new GroupSetListAdapter(this, entities);
            gridview.setAdapter(adapter);
        } else {
            if (isAdmin || isGroupOwner) {
                GroupUserListEntity bottomEntity = new GroupUserListEntity();
                bottomEntity.setType("1");
                //添加成员的条目放到第五个位置
                entities.add(4, bottomEntity);
            }
            // subList(0, 5) is safe because this branch only runs with at least five entries. The
            // adapter gets a view of entities, not a copy.
            GroupSetListAdapter adapter = new GroupSetListAdapter(this, entities.subList(0, 5));
            gridview.setAdapter(adapter);
        }
    }

    @Override
    public void setChanlInfo(List<MyChalEntity> list) {
        // Keeps the channel list from the presenter for this screen.
        this.list = list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only for the intro request when the editor finishes with result code 200, reading
        // its "jj" extra.
        if (requestCode == REQUST_UPDATE_JJ_CODE && resultCode == 200) {
            data.getStringExtra("jj");
        }
    }
}
