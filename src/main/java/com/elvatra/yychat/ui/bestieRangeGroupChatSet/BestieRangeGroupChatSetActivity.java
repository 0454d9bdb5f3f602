/*
 * Shows and edits the settings of one group chat, identified by the "groupId" intent extra. Group
 * info is loaded through the presenter on every resume, and setGroupInfo fills the views and
 * switches between owner and member layouts. Name, nickname and intro edits happen on separate
 * screens and come back as EventBus events, which update the text and go to the presenter.
 * Do-not-disturb and the chat background are stored only on the device, not through the presenter.
 * Join mode is chosen in a popup, and a positive entry fee is entered in a dialog.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatSet;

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
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.context.MyContext;
import com.elvatra.yychat.entity.BestieRangeGroupInfoEntity;
import com.elvatra.yychat.entity.db.ContactsSetUpEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.ui.bestieRangeGroupChatPersonList.BestieRangeGroupChatPersonListActivity;
import com.elvatra.yychat.ui.bestieRangeGroupChatPersonListAdd.BestieRangeGroupChatPersonListAddActivity;
import com.elvatra.yychat.ui.bestieRangeGroupChatPersonListDel.BestieRangeGroupChatPersonListDelActivity;
import com.elvatra.yychat.ui.bestieRangeGroupChatSet.popup.BestieRangeGroupJoinSetPopup;
import com.elvatra.yychat.ui.chatWithFriendsInfo.ChatWithFriendsInfoActivity;
import com.elvatra.yychat.ui.groupChatComplaintType.GroupChatComplaintTypeActivity;
import com.elvatra.yychat.ui.groupChatIntroduce.GroupChatIntroduceActivity;
import com.elvatra.yychat.ui.groupChatName.GroupChatNameActivity;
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

public class BestieRangeGroupChatSetActivity extends BaseActivity<BestieRangeGroupChatSetPresenter> implements BestieRangeGroupChatSetView, View.OnClickListener, CompoundButton.OnCheckedChangeListener, RxUtils.RxCallbackMultiple {
    protected LinearLayout llClearMsg;
    protected TextView tvMyName;
    protected LinearLayout llMyName;
    protected TextView tvJoinSet;
    protected LinearLayout llJoinSet;
    protected LinearLayout llSetBg;
    protected LinearLayout llComplaint;
    protected Button btOk;
    protected LinearLayout llInfo;
    protected LinearLayout llName;
    protected LinearLayout llIdNum;
    protected LinearLayout llPeople;
    protected LinearLayout llMiandarao;
    protected TextView tvPeopleNum;
    protected ShowMemberGridView mShowMemberGridView;
    protected TextView tvIdNum;
    protected TextView tvName;
    protected TextView tvInfo;
    /**
     * Last group info passed to setGroupInfo; it stays null until a non-null result arrives, and
     * the bt_Ok branch and showJoinCostDialog return early while it is null.
     */
    private BestieRangeGroupInfoEntity groupInfoEntity;
    protected BaseUiSwitch switchMiandarao;
    protected LinearLayout llHead;
    protected ImageView ivRight1;
    protected ImageView ivHead;
    /**
     * Key for every presenter call, for the local contact settings (through GroupIdUtils.getDBId)
     * and for the per-group background preference.
     */
    private String groupId;
    /**
     * Current join mode, used by setSelect so the popup opens with it marked; it is set by
     * setGroupInfo, by the ALL/CHECK/CLOSE popup choices and by setGroupSet, but not directly by
     * the PAY choice.
     */
    private BestieRangeGroupJoinSetPopup.Listener.Type type;

    @Override
    protected BestieRangeGroupChatSetPresenter createPresenter() {
        return new BestieRangeGroupChatSetPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_chat_set;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // groupId is read here, and the later presenter calls and stored settings all depend on
        // it.
        groupId = getIntent().getStringExtra("groupId");
        mShowMemberGridView.initParams(this, 10, 5);
        mShowMemberGridView.setListener(new ShowMemberGridView.Listener() {
            @Override
            public void onClickAdd() {
                // The add and delete screens receive the whole loaded group entity rather than
                // just groupId.
                BestieRangeGroupChatPersonListAddActivity.startActivity(mContext, groupInfoEntity);
            }

            @Override
            public void onClickDel() {
                BestieRangeGroupChatPersonListDelActivity.startActivity(mContext, groupInfoEntity);
            }

            @Override
            public void onClickItem(BaseItemData item) {
                // setGroupInfo stores a UserListBean as each item's base data, so this cast
                // matches the items this activity builds.
                BestieRangeGroupInfoEntity.UserListBean data = (BestieRangeGroupInfoEntity.UserListBean) item.getBaseData();
                mContext.startActivity(new Intent(mContext, ChatWithFriendsInfoActivity.class).putExtra("imid", data.getId()).putExtra("memberId", data.getMemberId()));
            }
        });
        // The stored per-group record gives the switch its starting state.
        ContactsSetUpEntity contactsSetUpEntity = YChatApp.getInstance_1().getContacts().getContactsSetUp(GroupIdUtils.getDBId(groupId));
        switchMiandarao.setChecked(contactsSetUpEntity.isDisturb());
        // The listener is attached only after setChecked, so setting the initial state does not
        // fire onCheckedChanged and save the record again.
        switchMiandarao.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the stored record fresh on every toggle, changes the one flag that matches the
        // switch id and writes the whole record back; any other id saves the record unchanged.
        ContactsSetUpEntity contactsSetUpEntity = YChatApp.getInstance_1().getContacts().getContactsSetUp(GroupIdUtils.getDBId(groupId));
        if (buttonView.getId() == R.id.switch_zhiding) {
            contactsSetUpEntity.setStickTop(isChecked);
        } else if (buttonView.getId() == R.id.switch_miandarao) {
            contactsSetUpEntity.setDisturb(isChecked);
        } else if (buttonView.getId() == R.id.switch_pingbi) {
            contactsSetUpEntity.setShield(isChecked);
        }
        YChatApp.getInstance_1().getContacts().saveOrUpdateContactsSetUp(contactsSetUpEntity);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_people) {
            // Opens the full member list with the loaded entity, unlike the grid, which shows only
            // a few members.
            BestieRangeGroupChatPersonListActivity.startActivity(mContext, "2", groupInfoEntity);
        } else if (v.getId() == R.id.ll_name) {
            // The event type passed here comes back with the edited text, and the EventBus handler
            // uses it to pick the name branch; the current label prefills the editor.
            GroupChatNameActivity.startActivity(mContext, YChatMyEventType.CALL_Input_Group_Chat_Set_Name, tvName.getText().toString());
        } else if (v.getId() == R.id.ll_info) {
            GroupChatIntroduceActivity.startActivity(mContext, YChatMyEventType.CALL_Input_Group_Chat_Set_Info, tvInfo.getText().toString());
        } else if (v.getId() == R.id.ll_clearMsg) {
            //清空消息记录
            YChatApp.getInstance_1().getMessage().clearGroupMsg(groupId);
            XToastUtil.showToast("已清空聊天记录");

            // Local messages are already cleared, and this broadcast on the default bus lets other
            // subscribed screens refresh their view of the chat.
            MyEventEntity myEventEntity = new MyEventEntity(YChatMyEventType.CALL_REFRESH_CHAT_CLEAR_MSG);
            EventBus.getDefault().post(myEventEntity);
        } else if (v.getId() == R.id.ll_myName) {
            GroupChatNameActivity.startActivity(mContext, YChatMyEventType.CALL_Input_Group_Chat_Set_NikeName, tvMyName.getText().toString());
        } else if (v.getId() == R.id.ll_joinSet) {
            // ALL, CHECK and CLOSE send the codes "1", "2" and "3" to joinSet, the same codes
            // setGroupInfo reads back from getGroupSetting; PAY only opens the cost dialog.
            new BestieRangeGroupJoinSetPopup(mContext, new BestieRangeGroupJoinSetPopup.Listener() {
                @Override
                public void callBack(Type t) {
                    switch (t) {
                        case PAY:
                            showJoinCostDialog();
                            break;
                        case ALL:
                            tvJoinSet.setText("允许任何人加群");
                            // The label and type change at once, before the presenter reports any
                            // result.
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
                    }
                }
            }).setSelect(type).showSelect(v);
        } else if (v.getId() == R.id.ll_set_bg) {
            // Only the local path of the first picked image is stored, under
            // SP_KEY_ChatWithGroup_BgImg plus groupId, so each group keeps its own background and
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
        } else if (v.getId() == R.id.ll_complaint) {
            mContext.startActivity(new Intent(mContext, GroupChatComplaintTypeActivity.class).putExtra("groupId", groupId));
        } else if (v.getId() == R.id.bt_Ok) {
            // Compares the current user's IM id with the group owner: the owner disbands the
            // group, anyone else leaves it. Nothing happens until group info has loaded.
            if (groupInfoEntity == null) {
                return;
            }
            if (TextUtils.equals(YChatApp.getInstance_1().getUser().getYChatImId(), groupInfoEntity.getUserId())) {
                mPresenter.disbandedGroup(groupId);
            } else {
                mPresenter.outGroup(groupId);
            }
        } else if (v.getId() == R.id.ll_head) {
            // Code 1 opens the camera and code 2 the single-image picker, and both deliver to this
            // activity's selectImage; any other code does nothing.
            new SelectImagesMenuPopup(mContext, new SelectImagesMenuPopup.Listener() {
                @Override
                public void callBack(int code) {
                    switch (code) {
                        case 1:
                            X.rx().openCamera(mContext, BestieRangeGroupChatSetActivity.this);
                            break;
                        case 2:
                            X.rx().selectRadio(mContext, BestieRangeGroupChatSetActivity.this);
                            break;
                    }
                }
            }).showSelect(v);
        }
    }

    @Override
    public void selectImage(List<String> list) {
        // Only head-image picks reach this callback, because the background picker has its own.
        // Picked files are uploaded and only the first returned URL is used; an empty pick or an
        // empty upload result changes nothing.
        if (!EmptyUtils.isEmpty(list)) {
            FileUploadUtils.upLoadImgList(mContext, DialogUtils.getUpload(mContext), list, new FileUploadCallBack() {
                @Override
                public void callBack(List<String> paths) {
                    if (!EmptyUtils.isEmpty(paths)) {
                        String path = paths.get(0);
                        // The uploaded image is shown before the presenter's changeGroupHead call
                        // has completed.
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
        // Reloading on each resume makes changes made on child screens, such as adding or removing
        // members, appear when the user returns here.
        mPresenter.getGroupInfo(groupId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard skips a second register call for the same subscriber, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it writes to views. Only the three edit-result types are
     * handled, and each updates its label and then saves through the presenter; other types are
     * ignored. Because the default bus is global, any screen that posts these types updates this
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity myEventEntity) {
        if (myEventEntity.getType() == YChatMyEventType.CALL_Input_Group_Chat_Set_Name) {
            tvName.setText(myEventEntity.getMsg());
            mPresenter.saveGroupName(groupId, myEventEntity.getMsg());
        } else if (myEventEntity.getType() == YChatMyEventType.CALL_Input_Group_Chat_Set_NikeName) {
            tvMyName.setText(myEventEntity.getMsg());
            mPresenter.saveGroupNickName(groupId, myEventEntity.getMsg());
        } else if (myEventEntity.getType() == YChatMyEventType.CALL_Input_Group_Chat_Set_Info) {
            tvInfo.setText(myEventEntity.getMsg());
            mPresenter.saveGroupInfo(groupId, myEventEntity.getMsg());
        }
    }

    @Override
    protected void initView() {
        // toolbar is not declared in this class, so it is a field of the base class.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mShowMemberGridView = (ShowMemberGridView) findViewById(R.id.mShowMemberGridView);
        llHead = (LinearLayout) findViewById(R.id.ll_head);
        // Only rows that lead somewhere get this listener; the group number and do-not-disturb
        // rows have none.
        llHead.setOnClickListener(this);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        ivRight1 = (ImageView) findViewById(R.id.iv_right_1);
        tvPeopleNum = (TextView) findViewById(R.id.tv_people_num);
        llPeople = (LinearLayout) findViewById(R.id.ll_people);
        llPeople.setOnClickListener(this);
        tvIdNum = (TextView) findViewById(R.id.tv_idNum);
        llIdNum = (LinearLayout) findViewById(R.id.ll_idNum);
        tvName = (TextView) findViewById(R.id.tv_name);
        llName = (LinearLayout) findViewById(R.id.ll_name);
        llName.setOnClickListener(this);
        // The switch's change listener is attached later, in initListener, after its initial state
        // is set.
        switchMiandarao = (BaseUiSwitch) findViewById(R.id.switch_miandarao);
        llMiandarao = (LinearLayout) findViewById(R.id.ll_miandarao);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        llInfo = (LinearLayout) findViewById(R.id.ll_info);
        llInfo.setOnClickListener(this);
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
    }

    @Override
    public void setGroupInfo(BestieRangeGroupInfoEntity data) {
        // A null result is ignored, so views and groupInfoEntity keep what they showed before.
        if (data != null) {
            groupInfoEntity = data;
            // The owner test is the same one the bt_Ok branch uses, so the layout chosen below
            // matches what that button does.
            boolean isGroupLeader = TextUtils.equals(YChatApp.getInstance_1().getUser().getYChatImId(), data.getUserId());

            //设置群头像、群名称等。。。
            X.image().loadRoundImage(mContext, data.getGroupLogo(), ivHead, R.mipmap.ic_bianjitx);
            tvName.setText(data.getGroupName());
            tvIdNum.setText(data.getGroupNumber());
            tvInfo.setText(data.getGroupRemarks());
            tvMyName.setText(data.getGroupNickName());
            // A positive cost overrides groupSetting: cost "5" with setting "1" shows PAY. With no
            // cost, "1" gives ALL, "2" gives CHECK, and anything else, including null, gives
            // CLOSE.
            if (NumberUtils.getDoubleFromString(data.getCost()) > 0) {
                type = BestieRangeGroupJoinSetPopup.Listener.Type.PAY;
                tvJoinSet.setText("付费入群");
            } else {
                if (TextUtils.equals("1", data.getGroupSetting())) {
                    type = BestieRangeGroupJoinSetPopup.Listener.Type.ALL;
                    tvJoinSet.setText("允许任何人加群");
                } else if (TextUtils.equals("2", data.getGroupSetting())) {
                    type = BestieRangeGroupJoinSetPopup.Listener.Type.CHECK;
                    tvJoinSet.setText("需要身份验证");
                } else {
                    type = BestieRangeGroupJoinSetPopup.Listener.Type.CLOSE;
                    tvJoinSet.setText("不允许任何人加群");
                }
            }

            // isAll reads groupSetting even when a cost made the mode PAY, so the grid rules below
            // can treat a paid group as open.
            boolean isAll = TextUtils.equals("1", data.getGroupSetting());
            //群成员
            int showSize = 10;
            if (isGroupLeader) {  //群主自己
                showSize = 8;
            } else if (isAll) { //允许任何人加群
                showSize = 9;
            }

            // The owner gets the delete image and a working grid, a member of an open group gets a
            // working grid without delete, and anyone else gets a disabled grid.
            if (isGroupLeader) {
                mShowMemberGridView.setShowDelImg(true);
                mShowMemberGridView.setEnabled(true);
            } else if (isAll) {
                mShowMemberGridView.setShowDelImg(false);
                mShowMemberGridView.setEnabled(true);
            } else {
                mShowMemberGridView.setShowDelImg(false);
                mShowMemberGridView.setEnabled(false);
            }

            List<BestieRangeGroupInfoEntity.UserListBean> userList = data.getUserList();
            if (!EmptyUtils.isEmpty(userList)) {
                List<BaseItemData> list = new ArrayList<>();
                // Only entries with index below showSize are copied, in list order; each item
                // keeps its bean for the click handler.
                for (int i = 0; i < userList.size(); i++) {
                    if (i < showSize) {
                        BestieRangeGroupInfoEntity.UserListBean userListBean = userList.get(i);
                        BaseItemData temp = new BaseItemData();
                        temp.setBaseName(YStringUtils.getReplaceNullStr(userListBean.getGroupNickName(), userListBean.getNickName()));
                        temp.setBaseData(userListBean);
                        list.add(temp);
                    }
                }
                mShowMemberGridView.setPathList(list);
                // The count is the full member list size, not the number shown: 12 members with
                // limit 50 gives "12/50"; an empty or missing list gives "0/" plus the limit.
                tvPeopleNum.setText(String.format("%s/%s", userList.size(), data.getLimit()));
            } else {
                tvPeopleNum.setText(String.format("%s/%s", "0", data.getLimit()));
            }

            //群主
            if (isGroupLeader) {
                // Only the owner sees the name, intro, join-mode and head rows, and complaint is
                // hidden; for members the head row is INVISIBLE, so it keeps its space while the
                // GONE rows collapse.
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
    public void setGroupSet(BestieRangeGroupJoinSetPopup.Listener.Type t) {
        // Called by the presenter; stores the given type but always writes the same pay-to-join
        // label that setGroupInfo uses for PAY, whatever t is.
        type = t;
        tvJoinSet.setText("付费入群");
    }

    /**
     * Needs the loaded info to prefill the current cost, so it does nothing before the first load.
     */
    private void showJoinCostDialog() {
        if (groupInfoEntity == null) {
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // Not cancelable, so only the cancel and confirm buttons close the dialog.
        dialog.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_input_join_cost, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        final ClearEditText edit_send = view.findViewById(R.id.edit_send);
        edit_send.setInputTypeNumberDecimal(2);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_Ok = view.findViewById(R.id.tv_Ok);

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
                String content = edit_send.getText().toString();
                // Text that fails to parse counts as 0.0, so "", "0" and "abc" show the toast,
                // while "12.5" is sent as that text with the flag true; the dialog closes in
                // either case.
                if (NumberUtils.getDoubleFromString(content, 0.0) > 0) {
                    mPresenter.updateUserGroupMoney(groupId, content, true);
                } else {
                    XToastUtil.showToast("金额不能为零");
                }
                dialog.dismiss();
            }
        });
        // Zero spacing lets the inflated layout fill the dialog edge to edge.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
    }
}
