/*
 * Shows a group's members in a ShowMemberGridView. The group and a mode string are handed over
 * through static fields that startActivity sets before launching. initListener derives the apply
 * mode, wires the grid's add, delete and item callbacks, chooses the grid's state from the user's
 * role and the group setting, and then fills the grid with one entry per member. The add and item
 * callbacks open other screens; delete opens the removal screen in every mode.
 */
package com.elvatra.yychat.ui.groupChatPersonList;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.ui.chatWithFriendsInfo.ChatWithFriendsInfoActivity;
import com.elvatra.yychat.ui.groupChatPersonListAdd.GroupChatPersonListAddActivity;
import com.elvatra.yychat.ui.groupChatPersonListDel.GroupChatPersonListDelActivity;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.widget.ShowMemberGridView;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员列表
 */
public class GroupChatPersonListActivity extends BaseActivity<GroupChatPersonListPresenter> implements GroupChatPersonListView {

    protected ShowMemberGridView mShowMemberGridView;
    /**
     * In this class only Type_Apply changes behaviour, by turning on isApply.
     */
    public final static String Type_Apply = "1";
    public final static String Type_Add = "2";
    /**
     * Data arrives through these statics rather than Intent extras. startActivity must set them
     * before the Activity is created, and onDestroy clears them unless a configuration change is
     * recreating the screen.
     */
    private static GroupInfoEntity groupInfoEntity;
    private static String type;
    /**
     * Set in initListener; when true, add and item taps are ignored.
     */
    private boolean isApply;

    /**
     * 进入群成员列表页面
     */
    public static void startActivity(Context context, String _type, GroupInfoEntity bean) {
        // The statics must be assigned before startActivity, because the new instance reads them
        // in initListener.
        type = _type;
        groupInfoEntity = bean;
        context.startActivity(new Intent(context, GroupChatPersonListActivity.class));
    }

    @Override
    protected GroupChatPersonListPresenter createPresenter() {
        return new GroupChatPersonListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_chat_person_list;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mShowMemberGridView = findViewById(R.id.mShowMemberGridView);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Calling equals on the constant means a null type simply gives false.
        isApply = Type_Apply.equals(type);
        mShowMemberGridView.initParams(this, 2000, 5);
        mShowMemberGridView.setListener(new ShowMemberGridView.Listener() {
            @Override
            public void onClickAdd() {
                if(isApply) {
                    return;
                }
                GroupChatPersonListAddActivity.startActivity(mContext, "1",groupInfoEntity);
            }

            @Override
            public void onClickDel() {
                // Unlike add and item taps, delete does not check isApply.
                GroupChatPersonListDelActivity.startActivity(mContext, groupInfoEntity);
            }

            @Override
            public void onClickItem(BaseItemData itemData) {
                if(isApply){
                    return;
                }
                // This cast holds because every grid entry is built below from a UserListBean.
                GroupInfoEntity.UserListBean bean = (GroupInfoEntity.UserListBean) itemData.getBaseData();
                mContext.startActivity(new Intent(mContext, ChatWithFriendsInfoActivity.class).putExtra("imid",bean.getId()).putExtra("memberId",bean.getMemberId()));
            }
        });

        // The user is the owner when their IM id equals the group's userId.
        boolean isYourGroup = TextUtils.equals(YChatApp.getInstance().getUser().getYChatImId(), groupInfoEntity.getUserId());
        boolean paramAllGroup = groupInfoEntity.getGroupSetting() == 1;
        // Outcomes: the owner gets the delete icon and the grid is enabled unless in apply mode; a
        // non-owner with groupSetting 1 gets no delete icon but the same enabled rule; any other
        // non-owner gets a disabled grid.
        if (isYourGroup) {//群主
            mShowMemberGridView.setShowDelImg(true);
            mShowMemberGridView.setEnabled(!isApply);
        } else {
            if(paramAllGroup) {//全员邀请
                mShowMemberGridView.setShowDelImg(false);
                mShowMemberGridView.setEnabled(!isApply);
            }else{
                mShowMemberGridView.setShowDelImg(false);
                mShowMemberGridView.setEnabled(false);
            }
        }

        List<BaseItemData> pathList = new ArrayList<>();
        // With no group or an empty member list, the grid still receives an empty list.
        if (groupInfoEntity != null && !EmptyUtils.isEmpty(groupInfoEntity.getUserList())) {
            for (GroupInfoEntity.UserListBean bean : groupInfoEntity.getUserList()) {
                BaseItemData data = new BaseItemData();
                // The label is getReplaceNullStr applied to the member's nickname and member id.
                data.setBaseName(YStringUtils.getReplaceNullStr(bean.getNickname(),bean.getMemberId()));
                data.setBaseData(bean);
                pathList.add(data);
            }
        }

        mShowMemberGridView.setPathList(pathList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics keeps a later launch from reusing the previous group unless
        // startActivity sets them again. A rotation keeps them for the instance recreated next.
        if (!isChangingConfigurations()) {
            type = null;
            groupInfoEntity = null;
        }
    }
}
