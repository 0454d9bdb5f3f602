/*
 * Shows one group chat's details and lets the user change its settings, with the group id taken
 * from the launching intent. initView binds the views and initListener sets up the member grid and
 * the do-not-disturb switch from the locally stored contact settings. Each onResume asks the
 * presenter for group info, and the setGroupInfo view callback fills the screen and picks the
 * owner or member layout. Name, nickname and intro edits happen on other screens and come back as
 * EventBus events, which EventBus() applies and sends to the presenter. The subscription is
 * registered in onCreate and removed in onDestroy.
 */
package com.elvatra.yychat.ui.groupChatSet;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.context.MyContext;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GroupUserListEntity;
import com.elvatra.yychat.entity.MyChalEntity;
import com.elvatra.yychat.entity.db.ContactsSetUpEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.ui.chatWithFriendsInfo.ChatWithFriendsInfoActivity;
import com.elvatra.yychat.ui.groupChatComplaintType.GroupChatComplaintTypeActivity;
import com.elvatra.yychat.ui.groupChatIntroduce.GroupChatIntroduceActivity;
import com.elvatra.yychat.ui.groupChatName.GroupChatNameActivity;
import com.elvatra.yychat.ui.groupChatPersonList.GroupChatPersonListActivity;
import com.elvatra.yychat.ui.groupChatPersonListAdd.GroupChatPersonListAddActivity;
import com.elvatra.yychat.ui.groupChatPersonListDel.GroupChatPersonListDelActivity;
import com.elvatra.yychat.ui.groupChatSet.popup.GroupJoinSetPopup;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.utils.db.GroupIdUtils;
import com.elvatra.yychat.widget.ShowMemberGridView;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.popup.select.images.SelectImagesMenuPopup;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;
import com.renvaren.base.view.BaseUiSwitch;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群聊 设置
 */
public class GroupChatSetActivity extends BaseActivity<GroupChatSetPresenter> implements GroupChatSetView, View.OnClickListener, CompoundButton.OnCheckedChangeListener, RxUtils.RxCallbackMultiple {

    /**
     * Key for every presenter call, the local contact settings (through GroupIdUtils.getDBId), the
     * per-group background preference and message clearing; it is null if the intent had no
     * "groupId" extra.
     */
    private String groupId;
    /**
     * Current join mode, set from server data in setGroupInfo, from a popup choice or from
     * setGroupSet; passed to the popup's setSelect to mark the current option, and null until one
     * of those runs.
     */
    private GroupJoinSetPopup.Listener.Type type;
    protected TextView tvPeopleNum;
    protected LinearLayout llPeople;
    protected ShowMemberGridView mShowMemberGridView;
    protected TextView tvIdNum;
    protected LinearLayout llIdNum;
    protected TextView tvName;
    protected LinearLayout llName;
    protected TextView tvInfo;
    protected LinearLayout llInfo;
    protected BaseUiSwitch switchMiandarao;
    protected LinearLayout llMiandarao;
    protected LinearLayout llClearMsg;
    protected TextView tvMyName;
    protected LinearLayout llMyName;
    protected TextView tvJoinSet;
    protected LinearLayout llJoinSet;
    protected LinearLayout llSetBg;
    protected LinearLayout llComplaint;
    protected Button btOk;
    protected ImageView ivHead;
    protected ImageView ivRight1;
    protected LinearLayout llHead;
    /**
     * Latest data from setGroupInfo and null before it arrives, so the member screens opened from
     * this class may receive null, while bt_Ok and the cost dialog return early instead.
     */
    private GroupInfoEntity groupInfoEntity;

    @Override
    protected GroupChatSetPresenter createPresenter() {
        return new GroupChatSetPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_chat_set;
    }

    @Override
    protected void initView() {
        // toolbar is not declared in this class, so this assigns a field inherited from the base
        // activity.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvPeopleNum = (TextView) findViewById(R.id.tv_people_num);
        llPeople = (LinearLayout) findViewById(R.id.ll_people);
        llPeople.setOnClickListener(this);
        mShowMemberGridView = (ShowMemberGridView) findViewById(R.id.mShowMemberGridView);
        tvIdNum = (TextView) findViewById(R.id.tv_idNum);
        llIdNum = (LinearLayout) findViewById(R.id.ll_idNum);
        tvName = (TextView) findViewById(R.id.tv_name);
        llName = (LinearLayout) findViewById(R.id.ll_name);
        llName.setOnClickListener(this);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        llInfo = (LinearLayout) findViewById(R.id.ll_info);
        llInfo.setOnClickListener(this);
        switchMiandarao = (BaseUiSwitch) findViewById(R.id.switch_miandarao);
        llMiandarao = (LinearLayout) findViewById(R.id.ll_miandarao);
        llClearMsg = (LinearLayout) findViewById(R.id.ll_clearMsg);
        llClearMsg.setOnClickListener(this);
        tvMyName = (TextView) findViewById(R.id.tv_myName);
        llMyName = (LinearLayout) findViewById(R.id.ll_myName);
        llMyName.setOnClickListener(this);
        tvJoinSet = (TextView) findViewById(R.id.tv_joinSet);
        llJoinSet = (LinearLayout) findViewById(R.id.ll_joinSet);
        llJoinSet.setOnClickListener(this);
        llSetBg = (LinearLayout) findViewById(R.id.ll_set_bg);
        llSetBg.setOnClickListener(this);
        llComplaint = (LinearLayout) findViewById(R.id.ll_complaint);
        llComplaint.setOnClickListener(this);
        btOk = (Button) findViewById(R.id.bt_Ok);
        btOk.setOnClickListener(this);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        ivRight1 = (ImageView) findViewById(R.id.iv_right_1);
        llHead = (LinearLayout) findViewById(R.id.ll_head);
        llHead.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Read here rather than in initView; every later use of groupId depends on this extra.
        groupId = getIntent().getStringExtra("groupId");
        mShowMemberGridView.initParams(this, 10, 5);
        mShowMemberGridView.setListener(new ShowMemberGridView.Listener() {
            @Override
            public void onClickAdd() {
                // Hands over whatever group data has loaded so far, which is still null if the
                // first setGroupInfo has not run.
                GroupChatPersonListAddActivity.startActivity(mContext, "1", groupInfoEntity);
            }

            @Override
            public void onClickDel() {
                GroupChatPersonListDelActivity.startActivity(mContext, groupInfoEntity);
            }

            @Override
            public void onClickItem(BaseItemData data) {
                // The cast holds because the grid items come from setGroupInfo, which stores a
                // UserListBean as each item's base data.
                GroupInfoEntity.UserListBean userListBean = (GroupInfoEntity.UserListBean) data.getBaseData();
                mContext.startActivity(new Intent(mContext, ChatWithFriendsInfoActivity.class)
                        .putExtra("imid", userListBean.getId())
                        .putExtra("memberId", userListBean.getMemberId()));
            }
        });
        // The switch is set before its listener is attached, so this initial setChecked does not
        // reach onCheckedChanged and rewrite the stored record.
        ContactsSetUpEntity contactsSetUpEntity = YChatApp.getInstance().getContacts().getContactsSetUp(GroupIdUtils.getDBId(groupId));
        switchMiandarao.setChecked(contactsSetUpEntity.isDisturb());
        switchMiandarao.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The record is read fresh on each toggle so the flags not being changed keep their stored
        // values; only the flag whose switch id matches is updated, and the whole record is then
        // saved. In this class only switch_miandarao has this listener.
        ContactsSetUpEntity contactsSetUpEntity = YChatApp.getInstance().getContacts().getContactsSetUp(GroupIdUtils.getDBId(groupId));
        if (buttonView.getId() == R.id.switch_zhiding) { // 置顶
            contactsSetUpEntity.setStickTop(isChecked);
        } else if (buttonView.getId() == R.id.switch_miandarao) { // 免打扰
            contactsSetUpEntity.setDisturb(isChecked);
        } else if (buttonView.getId() == R.id.switch_pingbi) { //屏蔽群发言
            contactsSetUpEntity.setShield(isChecked);
        }
        YChatApp.getInstance().getContacts().saveOrUpdateContactsSetUp(contactsSetUpEntity);
    }

    @Override
    public void setChanlInfo(List<MyChalEntity> list) {

    }

    @Override
    public void setGroupUserList(PageEntity<GroupUserListEntity> entity) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the id and do-not-disturb rows have no click
        // listener here.
        if (v.getId() == R.id.ll_people) {
            GroupChatPersonListActivity.startActivity(mContext, "2", groupInfoEntity);
        } else if (v.getId() == R.id.ll_name) { // 群名称
            // The event type passed here is the one EventBus() matches to show the edited name and
            // send it to the presenter; the current text pre-fills the editor.
            GroupChatNameActivity.startActivity(mContext, YChatMyEventType.CALL_Input_Group_Chat_Set_Name, tvName.getText().toString());
        } else if (v.getId() == R.id.ll_info) { // 群简介
            GroupChatIntroduceActivity.startActivity(mContext, YChatMyEventType.CALL_Input_Group_Chat_Set_Info, tvInfo.getText().toString());
        } else if (v.getId() == R.id.ll_clearMsg) { // 删除记录
            // Clears the group's local messages straight away with no confirmation, then posts
            // CALL_REFRESH_CHAT_CLEAR_MSG so any subscriber for that type can refresh.
            YChatApp.getInstance().getMessage().clearGroupMsg(groupId);
            XToastUtil.showToast("已清空聊天记录");
            MyEventEntity eventEntity = new MyEventEntity(YChatMyEventType.CALL_REFRESH_CHAT_CLEAR_MSG);
            EventBus.getDefault().post(eventEntity);
        } else if (v.getId() == R.id.ll_myName) {
            GroupChatNameActivity.startActivity(mContext, YChatMyEventType.CALL_Input_Group_Chat_Set_NikeName, tvMyName.getText().toString());
        } else if (v.getId() == R.id.ll_joinSet) { // 入群设置方式
            // ALL, CHECK and CLOSE send codes "1", "2" and "3", the same codes setGroupInfo reads
            // back from getGroupSetting. The label and type change at once, without waiting for
            // the presenter. PAY leaves type alone and opens the cost dialog; type only becomes
            // PAY through setGroupSet or a later setGroupInfo with a positive cost.
            new GroupJoinSetPopup(mContext, new GroupJoinSetPopup.Listener() {
                @Override
                public void callBack(Type t) {
                    switch (t) {
                        case ALL:
                            tvJoinSet.setText("允许任何人加群");
                            mPresenter.joinSet(groupId, "1");
                            type = t;
                            break;
                        case CHECK:
                            tvJoinSet.setText("需要身份验证");
                            mPresenter.joinSet(groupId, "2");
                            type = t;
                            break;
                        case CLOSE:
                            tvJoinSet.setText("不允许任何人加群");
                            mPresenter.joinSet(groupId, "3");
                            type = t;
                            break;
                        case PAY:
                            showJoinCostDialog();
                            break;
                    }
                }
            }).setSelect(type).showSelect(v);
        } else if (v.getId() == R.id.ll_set_bg) {
            // The picked picture is only saved locally under the preference key prefix plus
            // groupId, so each group keeps its own background. Only the first path is used and
            // nothing is uploaded.
            X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                @Override
                public void selectImage(List<String> list) {
                    if (!EmptyUtils.isEmpty(list)) {
                        String path = list.get(0);
                        X.prefer().setString(MyContext.SP_KEY_ChatWithGroup_BgImg + groupId, path);
                        XToastUtil.showToast("设置成功");
                    }
                }
            });
        } else if (v.getId() == R.id.ll_complaint) { // 投诉举报
            mContext.startActivity(new Intent(mContext, GroupChatComplaintTypeActivity.class).putExtra("groupId", groupId));
        } else if (v.getId() == R.id.bt_Ok) {
            // Ownership cannot be decided before group info has loaded, so the click does nothing
            // until then.
            if (groupInfoEntity == null) {
                return;
            }
            // The owner's click disbands the group; anyone else's click leaves it.
            if (TextUtils.equals(YChatApp.getInstance().getUser().getYChatImId(), groupInfoEntity.getUserId())) {
                mPresenter.disbandedGroup(groupId);
            } else {
                mPresenter.outGroup(groupId);
            }
        } else if(v.getId() == R.id.ll_head) {
            // Menu choice 1 opens the camera and 2 opens the gallery; both report back to this
            // activity's selectImage, and any other value does nothing.
            new SelectImagesMenuPopup(mContext, new SelectImagesMenuPopup.Listener() {
                @Override
                public void callBack(int type) {
                    switch (type) {
                        case 1:
                            X.rx().openCamera(mContext, GroupChatSetActivity.this);
                            break;
                        case 2:
                            X.rx().selectRadio(mContext, GroupChatSetActivity.this);
                            break;
                    }
                }
            }).showSelect(v);
        }
    }

    @Override
    public void setImg(String img) {

    }

    @Override
    public void selectImage(List<String> list) {
        // Uploads the picked images with the progress dialog from DialogUtils. Only the first
        // uploaded path is used: it is shown in ivHead and sent to the presenter as the new group
        // head.
        if(!EmptyUtils.isEmpty(list)) {
            FileUploadUtils.upLoadImgList(mContext, DialogUtils.getUpload(mContext), list, new FileUploadCallBack() {
                @Override
                public void callBack(List<String> pathList) {
                    if(!EmptyUtils.isEmpty(pathList)) {
                        String path = pathList.get(0);
                        X.image().loadRoundImage(mContext, path, ivHead, R.mipmap.ic_bianjitx);
                        mPresenter.changeGroupHead(groupId, path);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on every resume lets changes made on the member, name or intro screens
        // show up when the user returns.
        mPresenter.getGroupInfo(groupId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because each branch updates a TextView. Each case shows the
     * returned text at once and then sends it to the presenter; events of other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity eventEntity) {
        if (eventEntity.getType() == YChatMyEventType.CALL_Input_Group_Chat_Set_Name) { // 群名称
            tvName.setText(eventEntity.getMsg());
            mPresenter.saveGroupName(groupId, eventEntity.getMsg());
        } else if (eventEntity.getType() == YChatMyEventType.CALL_Input_Group_Chat_Set_NikeName) { // 群昵称
            tvMyName.setText(eventEntity.getMsg());
            mPresenter.saveGroupNickName(groupId, eventEntity.getMsg(), 1);
        } else if (eventEntity.getType() == YChatMyEventType.CALL_Input_Group_Chat_Set_Info) { // 群简介
            tvInfo.setText(eventEntity.getMsg());
            mPresenter.saveGroupInfo(groupId, eventEntity.getMsg());
        }
    }

    @Override
    public void setGroupInfo(GroupInfoEntity groupInfoEntity) {
        // A null result is ignored, so the screen keeps its previous data.
        if (groupInfoEntity != null) {
            this.groupInfoEntity = groupInfoEntity;

            // The user is treated as owner when their IM id matches the group's userId; the same
            // test decides the disband or leave action in onClick.
            boolean isLeader = TextUtils.equals(YChatApp.getInstance().getUser().getYChatImId(), this.groupInfoEntity.getUserId());
            X.image().loadRoundImage(mContext, groupInfoEntity.getGroupLogo(), ivHead, R.mipmap.ic_bianjitx);
            tvName.setText(groupInfoEntity.getGroupName());
            tvIdNum.setText(groupInfoEntity.getGroupNumber());
            tvInfo.setText(groupInfoEntity.getGroupRemarks());
            tvMyName.setText(groupInfoEntity.getGroupNickName());
            // A positive cost wins over groupSetting. For example, cost "5.00" with setting 1
            // shows the paid label. The setting is turned into a string with + "" before
            // comparing, so any value other than 1 or 2, a null included (it becomes "null"),
            // falls to CLOSE.
            if (NumberUtils.getDoubleFromString(groupInfoEntity.getCost()) > 0) { // 收费群
                type = GroupJoinSetPopup.Listener.Type.PAY;
                tvJoinSet.setText("付费入群");
            } else if (TextUtils.equals("1", groupInfoEntity.getGroupSetting() + "")) { // 允许任何人加群
                type = GroupJoinSetPopup.Listener.Type.ALL;
                tvJoinSet.setText("允许任何人加群");
            } else if (TextUtils.equals("2", groupInfoEntity.getGroupSetting() + "")) { // 需要身份验证
                type = GroupJoinSetPopup.Listener.Type.CHECK;
                tvJoinSet.setText("需要身份验证");
            } else { // 不允许任何人加群
                type = GroupJoinSetPopup.Listener.Type.CLOSE;
                tvJoinSet.setText("不允许任何人加群");
            }


            // True only for setting "1", the open group, even when the paid label was chosen
            // above.
            boolean joinSet = TextUtils.equals("1", groupInfoEntity.getGroupSetting() + "");
            // The cap ends up 8 for the owner, 9 for a member of an open group and 10 otherwise,
            // because each bound is below the starting 10.
            int showCount = 10;
            if (isLeader) {
                if(showCount > 8)
                    showCount = 8;
            } else if (joinSet) {
                if(showCount > 9)
                    showCount = 9;
            }

            // The owner gets the delete control and a working grid, a member of an open group gets
            // a working grid without delete, and everyone else gets a disabled grid.
            if(isLeader) {
                mShowMemberGridView.setShowDelImg(true);
                mShowMemberGridView.setEnabled(true);
            } else if(joinSet) {
                mShowMemberGridView.setShowDelImg(false);
                mShowMemberGridView.setEnabled(true);
            } else {
                mShowMemberGridView.setShowDelImg(false);
                mShowMemberGridView.setEnabled(false);
            }

            List<GroupInfoEntity.UserListBean> userListBeans = groupInfoEntity.getUserList();
            if (!EmptyUtils.isEmpty(userListBeans)) {
                List<BaseItemData> setList = new ArrayList<>();
                // Copies at most showCount members in list order. Each label comes from
                // getReplaceNullStr using the nickname and the memberId, and the bean is kept for
                // onClickItem.
                for (int i = 0; i < userListBeans.size(); i++) {
                    if(i >= showCount)
                        break;
                    GroupInfoEntity.UserListBean usersListBean = userListBeans.get(i);
                    BaseItemData itemData = new BaseItemData();
                    itemData.setBaseName(YStringUtils.getReplaceNullStr(usersListBean.getNickname(), usersListBean.getMemberId()));
                    itemData.setBaseData(usersListBean);
                    setList.add(itemData);
                }
                mShowMemberGridView.setPathList(setList);
                // The counter uses the full list size, not the capped count. For example, 20
                // members with a limit of 500 show "20/500" while the owner's grid holds 8.
                tvPeopleNum.setText(String.format("%s/%s", userListBeans.size(), groupInfoEntity.getLimit()));
            } else {
                tvPeopleNum.setText(String.format("%s/%s", "0", groupInfoEntity.getLimit()));
            }


            // The owner gets disband, the name, intro, join and head rows, and no complaint row.
            // Members get leave and complaint. The head row is INVISIBLE rather than GONE, so it
            // still takes up its space.
            if (isLeader) {
                btOk.setText("解散该群");
                llName.setVisibility(View.VISIBLE);
                llInfo.setVisibility(View.VISIBLE);
                llJoinSet.setVisibility(View.VISIBLE);
                llComplaint.setVisibility(View.GONE);
                llHead.setVisibility(View.VISIBLE);
            } else {
                btOk.setText("删除并退出");
                llName.setVisibility(View.GONE);
                llInfo.setVisibility(View.GONE);
                llJoinSet.setVisibility(View.GONE);
                llComplaint.setVisibility(View.VISIBLE);
                llHead.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void setGroupSet(GroupJoinSetPopup.Listener.Type type) {
        // The label is always the paid one, whatever type is passed in.
        this.type = type;
        tvJoinSet.setText("付费入群");
    }

    /**
     * Needs loaded group info to pre-fill the current cost, so it returns silently before that.
     * The dialog is not cancelable, so only its two buttons close it.
     */
    private void showJoinCostDialog() {
        if(groupInfoEntity == null) {
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);

        View view = View.inflate(this, R.layout.dialog_input_join_cost, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final ClearEditText edit_send = (ClearEditText) view.findViewById(R.id.edit_send);
        edit_send.setInputTypeNumberDecimal(2);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_Ok = (TextView) view.findViewById(R.id.tv_Ok);

        edit_send.setText(groupInfoEntity.getCost());
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = edit_send.getText().toString();
                // The amount is parsed with 0.0 as the default, so an empty or unparsable entry
                // counts as zero and only shows a toast. A positive amount goes to the presenter.
                // The dialog closes either way, and the label and type are left for setGroupSet or
                // the next load to update.
                if(NumberUtils.getDoubleFromString(money, 0.0) > 0) {
                    mPresenter.updateUserGroupMoney(groupId, money, true);
                } else {
                    XToastUtil.showToast("金额不能为零");
                }
                dialog.dismiss();
            }
        });
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
    }
}
