/*
 * Shows a group's members in a grid and opens add, remove or member-profile screens depending on
 * mode and role. The caller hands over the mode and the group entity through static fields set in
 * startActivity, not through intent extras. initListener reads them, sets the grid's delete icon
 * and enabled state, and fills it with one item per member. onDestroy clears both fields.
 * Type_Apply mode, which the details screen uses, blocks adding and opening profiles.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatPersonList;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.context.JumpClassContext;
import com.elvatra.yychat.entity.BestieRangeGroupInfoEntity;
import com.elvatra.yychat.ui.bestieRangeGroupChatPersonListAdd.BestieRangeGroupChatPersonListAddActivity;
import com.elvatra.yychat.ui.bestieRangeGroupChatPersonListDel.BestieRangeGroupChatPersonListDelActivity;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.widget.ShowMemberGridView;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 闺蜜圈群成员添加删除
 */
public class BestieRangeGroupChatPersonListActivity extends BaseActivity<BestieRangeGroupChatPersonListPresenter>
        implements BestieRangeGroupChatPersonListView {

    /**
     * Mode values that initListener compares against type.
     */
    public static final String Type_Apply = "1"; // 申请
    public static final String Type_Add = "2"; // 添加

    /**
     * Shared by all instances, so a second launch overwrites both values for every open instance,
     * and the onDestroy of any instance clears them.
     */
    private static String type;
    private static BestieRangeGroupInfoEntity groupInfoEntity;

    public static void startActivity(Context context, String type,
                                     BestieRangeGroupInfoEntity groupInfoEntity) {
        BestieRangeGroupChatPersonListActivity.type = type;
        BestieRangeGroupChatPersonListActivity.groupInfoEntity = groupInfoEntity;
        context.startActivity(new Intent(context, BestieRangeGroupChatPersonListActivity.class));
    }

    @Override
    protected BestieRangeGroupChatPersonListPresenter createPresenter() {
        return new BestieRangeGroupChatPersonListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_chat_person_list;
    }

    protected ShowMemberGridView mShowMemberGridView;

    /**
     * True when the screen was launched in Type_Apply mode.
     */
    private boolean isApply;

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mShowMemberGridView = (ShowMemberGridView) findViewById(R.id.mShowMemberGridView);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        isApply = Type_Apply.equals(type);
        mShowMemberGridView.initParams(this, 2000, 5);
        mShowMemberGridView.setListener(new ShowMemberGridView.Listener() {

            @Override
            public void onClickAdd() {
                // In apply mode the add tile does nothing; onClickDel has no such check.
                if (isApply) {
                    return;
                }
                BestieRangeGroupChatPersonListAddActivity.startActivity(mContext, groupInfoEntity);
            }

            @Override
            public void onClickDel() {
                BestieRangeGroupChatPersonListDelActivity.startActivity(mContext, groupInfoEntity);
            }

            @Override
            public void onClickItem(BaseItemData baseItemData) {
                if (isApply) {
                    return;
                }
                // The cast holds because every item built below carries a UserListBean as its base
                // data.
                BestieRangeGroupInfoEntity.UserListBean baseData = (BestieRangeGroupInfoEntity.UserListBean) baseItemData.getBaseData();
                // The profile screen class comes from JumpClassContext, and the member's id goes
                // under "imid" beside its memberId.
                mContext.startActivity(new Intent(mContext, JumpClassContext.getBestieRangeUserInfoActivity())
                        .putExtra("imid", baseData.getId())
                        .putExtra("memberId", baseData.getMemberId()));
            }

        });

        // The user is the owner when their IM id equals the group's user id; a null entity makes
        // both flags false.
        boolean isOwner = groupInfoEntity != null
                && TextUtils.equals(YChatApp.getInstance_1().getUser().getYChatImId(),
                groupInfoEntity.getUserId());
        boolean isSettingOpen = groupInfoEntity != null
                && TextUtils.equals("1", groupInfoEntity.getGroupSetting());
        // An owner gets the delete icon and an enabled grid unless in apply mode. Others get no
        // icon, with the grid enabled outside apply mode only when the group setting is "1" and
        // disabled otherwise.
        if (isOwner) {// 群主
            mShowMemberGridView.setShowDelImg(true);
            mShowMemberGridView.setEnabled(!isApply);
        } else {
            if (isSettingOpen) {// 允许
                mShowMemberGridView.setShowDelImg(false);
                mShowMemberGridView.setEnabled(!isApply);
            } else {
                mShowMemberGridView.setShowDelImg(false);
                mShowMemberGridView.setEnabled(false);
            }
        }

        // Each member becomes an item named by YStringUtils.getReplaceNullStr from its group
        // nickname and nickname. A missing entity or an empty member list gives an empty grid.
        List<BaseItemData> list = new ArrayList<>();
        if (groupInfoEntity != null && !EmptyUtils.isEmpty(groupInfoEntity.getUserList())) {
            for (BestieRangeGroupInfoEntity.UserListBean bean : groupInfoEntity.getUserList()) {
                BaseItemData itemData = new BaseItemData();
                itemData.setBaseName(YStringUtils.getReplaceNullStr(
                        bean.getGroupNickName(), bean.getNickName()));
                itemData.setBaseData(bean);
                list.add(itemData);
            }
        }
        mShowMemberGridView.setPathList(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics stops a finished screen from keeping the entity reachable, but it
        // clears them for any other open instance as well.
        type = null;
        groupInfoEntity = null;
    }
}
