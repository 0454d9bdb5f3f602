/*
 * Shows a group's details and settings and lets the user change them, leave the group, or, as
 * owner, disband it. initData asks GroupInfoPresenter for the group named by the "groupId" extra.
 * getInfo then fills the screen, chooses owner or member mode, and stores the values later passed
 * to the edit screens. Clicks open those screens or call presenter actions. An EventBus event
 * carrying a chosen contact grouping updates the label and tells the presenter.
 */
package com.elvatra.yychat.uiold.group.groupInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.HeadAdapter;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.UserGroupListEntity;
import com.elvatra.yychat.uiold.allGroupPeople.AllGroupActivity;
import com.elvatra.yychat.uiold.group.groupInfo.settingMyName.SettingGroupMyNameActivity;
import com.elvatra.yychat.uiold.group.settingGroupIntrod.SettingGroupIntrodActivity;
import com.elvatra.yychat.uiold.group.settingGroupName.SettingGroupNameActivity;
import com.elvatra.yychat.uiold.groupList.GroupListActivity;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupInfoActivity extends BaseActivity<GroupInfoPresenter> implements GroupInfoView {


    protected FrameLayout fm_allpeople;
    protected GridView gridview;
    protected TextView tvGroupCount;
    protected TextView tvGroupnum;
    protected TextView tvName;
    protected TextView tvIntroduce;
    protected FrameLayout fmGroupIntroduce;
    protected SwitchButton switchButton;
    protected TextView tvCleanMsg;
    protected FrameLayout fmGroup;
    protected TextView tvMyname;
    protected TextView tv_mygroup;
    protected FrameLayout fmAddGroupSetting;
    protected FrameLayout fm_mygroupname;
    protected Button btnPeration;
    protected FrameLayout fm_add_group_setting;
    protected TextView btnRight;
    private String groupId;
    private boolean isOwner;
    private String type;
    private String nickName;
    private String groupName;
    private String introduce;
    /**
     * This stays null until the first getInfo, and the add-setting click is ignored until then.
     */
    GroupInfoEntity groupInfoEntity;
    private String addType;
    HeadAdapter headAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity registers here and unregisters in onDestroy, so the subscriber below only
        // receives events while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This runs on the main thread, so the label can be set directly; the grouping id is sent to
     * changeGroup as a string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(UserGroupListEntity groupingMap) {
        tv_mygroup.setText(groupingMap.getGroupingName());
        mPresenter.changeGroup(groupId, groupingMap.getId() + "");
    }

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_group_info;
    }

    @Override
    protected GroupInfoPresenter createPresenter() {
        return new GroupInfoPresenter();
    }

    @Override
    protected void initView() {
        // This screen reads the "groupId" extra, while the screens it opens receive the id under
        // "id".
        groupId = getIntent().getStringExtra("groupId");
        fm_allpeople = (FrameLayout) findViewById(R.id.fm_allpeople);
        fm_add_group_setting = (FrameLayout) findViewById(R.id.fm_add_group_setting);
        fm_mygroupname = (FrameLayout) findViewById(R.id.fm_mygroupname);
        tv_mygroup = (TextView) findViewById(R.id.tv_mygroup);
        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvGroupCount = (TextView) findViewById(R.id.tv_groupCount);
        gridview = (GridView) findViewById(R.id.gridview);
        tvGroupnum = (TextView) findViewById(R.id.tv_groupnum);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvIntroduce = (TextView) findViewById(R.id.tv_introduce);
        switchButton = (SwitchButton) findViewById(R.id.switch_button);
        tvCleanMsg = (TextView) findViewById(R.id.tv_clean_msg);
        fmGroup = (FrameLayout) findViewById(R.id.fm_group);
        tvMyname = (TextView) findViewById(R.id.tv_myname);
        // This field is bound to the same view id as fm_add_group_setting, so both fields refer to
        // one row.
        fmAddGroupSetting = (FrameLayout) findViewById(R.id.fm_add_group_setting);
        btnPeration = (Button) findViewById(R.id.btn_peration);
        fmGroupIntroduce = (FrameLayout) findViewById(R.id.fm_group_introduce);
    }

    @Override
    protected void initListener() {
        tvName.setOnClickListener(this);
        fm_allpeople.setOnClickListener(this);
        fmGroupIntroduce.setOnClickListener(this);
        fmGroup.setOnClickListener(this);
        btnPeration.setOnClickListener(this);
        fm_mygroupname.setOnClickListener(this);
        fm_add_group_setting.setOnClickListener(this);

        // Each toggle sends type "2" when switched on and "1" when switched off, together with the
        // group id.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type = "2";
                } else {
                    type = "1";
                }
                mPresenter.getMsg(type, groupId);
            }

        });
    }


    @Override
    protected void initData() {
        mPresenter.getGroupInfo(groupId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_name) {
            Intent intent = new Intent(this, SettingGroupNameActivity.class);
            intent.putExtra("id", groupId);
            // groupName, introduce and nickName are filled by getInfo, so a click before getInfo
            // runs passes null.
            intent.putExtra("groupName", groupName);
            this.startActivity(intent);
        } else if (v.getId() == R.id.fm_group_introduce) {
            Intent intent = new Intent(this, SettingGroupIntrodActivity.class);
            intent.putExtra("id", groupId);
            intent.putExtra("introduce", introduce);
            this.startActivity(intent);
        } else if (v.getId() == R.id.fm_group) {
            startActivity(new Intent(this, GroupListActivity.class));
        } else if (v.getId() == R.id.fm_mygroupname) {
            Intent intent = new Intent(this, SettingGroupMyNameActivity.class);
            intent.putExtra("id", groupId);
            intent.putExtra("name", nickName);
            this.startActivity(intent);
        } else if (v.getId() == R.id.fm_add_group_setting && groupInfoEntity != null) {
            // The dialog is given the group's current add setting as text.
            DialogUtilsOld.addGroupDialog(this, groupInfoEntity.getGroupSetting() + "", new DialogUtilsOld.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                    // ALL maps to "1", ALLOW to "2" and NOTALLOW to "3"; any other operation keeps
                    // the previous addType, which is null the first time.
                    if (operation == DialogUtilsOld.Operation.ALL) {
                        addType = "1";
                    } else if (operation == DialogUtilsOld.Operation.ALLOW) {
                        addType = "2";
                    } else if (operation == DialogUtilsOld.Operation.NOTALLOW) {
                        addType = "3";
                    }
                    mPresenter.addSetting(groupId, addType);
                    // The group info is requested again right after the setting is sent, and the
                    // reply rebuilds the screen through getInfo.
                    mPresenter.getGroupInfo(groupId);
                }
            }).show();
        } else if (v.getId() == R.id.btn_peration) {
            // The choice rests on the button text set in getInfo, so the owner label there and
            // this string must match exactly; any other text leads to leaving the group.
            if (btnPeration.getText().toString().equals("解散该群")) {
                mPresenter.disbandedGroup(groupId);
            } else {
                mPresenter.userRetreatGroup(groupId);
            }
        } else if (v.getId() == R.id.fm_allpeople) {
            Intent intent = new Intent(this, AllGroupActivity.class);
            intent.putExtra("id", groupId);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void getInfo(GroupInfoEntity groupInfoEntity) {
        this.groupInfoEntity = groupInfoEntity;
        // Ownership is decided by comparing the current user's IM id with the group's user id as a
        // string.
        if (YChatApp.getInstance().getUser().getYChatImId().equals(groupInfoEntity.getUserId() + "")) {
            isOwner = true;
            btnPeration.setText("解散该群");
        } else {
            isOwner = false;
            // Members cannot edit the name and do not see the introduction or add-setting rows.
            tvName.setEnabled(false);
            fmGroupIntroduce.setVisibility(View.GONE);
            fmAddGroupSetting.setVisibility(View.GONE);
            fm_add_group_setting.setVisibility(View.GONE);
            btnPeration.setText("退出该群");
        }
        introduce = groupInfoEntity.getGroupRemarks();
        tv_mygroup.setText(groupInfoEntity.getGroupingName());
        groupName = groupInfoEntity.getGroupName();
        // Extra placeholder item at the end of the member grid
        GroupInfoEntity.UserListBean userListBean = new GroupInfoEntity.UserListBean();
        userListBean.setType("1");
        userListBean.setGroupid(groupId);
        // This adds to the fetched entity's own member list, so the list now holds one more entry
        // than the group has members.
        groupInfoEntity.getUserList().add(userListBean);
        headAdapter = new HeadAdapter(this, groupInfoEntity.getUserList());
        gridview.setAdapter(headAdapter);
        // The count subtracts the placeholder, so 3 members make a list of 4 and the label reads
        // 3/500.
        tvGroupCount.setText(groupInfoEntity.getUserList().size() - 1 + "/500人");
        tvGroupnum.setText(groupInfoEntity.getGroupNumber() + "");
        tvName.setText(groupInfoEntity.getGroupName());
        // The scan covers every entry, the placeholder included. The last entry whose id matches
        // the current user sets the nickname, and if none matches, nickName keeps its previous
        // value.
        for (int i = 0; i < groupInfoEntity.getUserList().size(); i++) {
            if (YChatApp.getInstance().getUser().getYChatImId().equals(groupInfoEntity.getUserList().get(i).getId() + "")) {
                tvMyname.setText(groupInfoEntity.getUserList().get(i).getGroupNickName());
                nickName = groupInfoEntity.getUserList().get(i).getGroupNickName();
            }
        }
    }
}
