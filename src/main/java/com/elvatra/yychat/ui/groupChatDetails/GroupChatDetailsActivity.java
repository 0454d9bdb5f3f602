/*
 * Shows a group's logo, name, number, description, up to five member avatars and one action button
 * that leads to chatting, paying or applying to join. The group id arrives in the intent set by
 * startActivity. onResume asks the presenter to load the group, and the presenter calls back
 * setGroupInfo, which stores the entity and sets the isPay and isJoin flags. onClick reads those
 * flags and the stored entity, so taps only produce a loading toast until the first load has
 * delivered data.
 */
package com.elvatra.yychat.ui.groupChatDetails;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.addGroupChatInput.AddGroupChatInputActivity;
import com.elvatra.yychat.ui.addGroupChatPay.AddGroupChatPayActivity;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;
import com.elvatra.yychat.ui.groupChatPersonList.GroupChatPersonListActivity;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.utils.db.GroupIdUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.NumberUtils;

import java.util.List;

/**
 * 页面描述：群详情
 * <p>
 */
public class GroupChatDetailsActivity extends BaseActivity<GroupChatDetailsPresenter> implements GroupChatDetailsView, View.OnClickListener {

    protected ImageView ivLogo;
    protected TextView tvName;
    protected TextView tvNum;
    protected TextView tvInfo;
    protected ImageView ivHead1;
    protected ImageView ivHead2;
    protected ImageView ivHead3;
    protected ImageView ivHead4;
    protected ImageView ivHead5;
    protected LinearLayout llMore;
    protected Button btOk;
    /**
     * Null until the first non-null load, and onClick treats null as still loading.
     */
    private GroupInfoEntity groupInfoEntity;
    private String groupId;
    /**
     * True when the current user's IM id is among the loaded members; it wins over isPay both for
     * the button text and for the click route.
     */
    private boolean isJoin;
    /**
     * True when the cost parses to a number above zero.
     */
    private boolean isPay;

    /**
     * Launch helper; initListener reads the group id extra it sets.
     */
    public static void startActivity(Context context, String groupId) {
        context.startActivity(new Intent(context, GroupChatDetailsActivity.class)
                .putExtra("groupId", groupId));
    }

    @Override
    protected GroupChatDetailsPresenter createPresenter() {
        return new GroupChatDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_chat_details;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        ivHead1 = (ImageView) findViewById(R.id.iv_head_1);
        ivHead2 = (ImageView) findViewById(R.id.iv_head_2);
        ivHead3 = (ImageView) findViewById(R.id.iv_head_3);
        ivHead4 = (ImageView) findViewById(R.id.iv_head_4);
        ivHead5 = (ImageView) findViewById(R.id.iv_head_5);
        llMore = (LinearLayout) findViewById(R.id.ll_more);
        llMore.setOnClickListener(this);
        btOk = (Button) findViewById(R.id.bt_Ok);
        btOk.setOnClickListener(this);
        // The avatars start INVISIBLE rather than GONE, so their space in the layout is kept while
        // the member list is empty or short.
        ivHead1.setVisibility(View.INVISIBLE);
        ivHead2.setVisibility(View.INVISIBLE);
        ivHead3.setVisibility(View.INVISIBLE);
        ivHead4.setVisibility(View.INVISIBLE);
        ivHead5.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {

    }
    
    @Override
    protected void initListener() {
        // This id feeds the load in onResume and every click route.
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume rebuilds the flags and button text after returning from the pay
        // or apply screens, so a user who has since joined sees the send message action.
        mPresenter.getGroupInfo(groupId);
    }

    @Override
    public void onClick(View v) {
        // Both clickable views need the loaded entity, so nothing navigates before the first
        // setGroupInfo.
        if(groupInfoEntity == null) {
            XToastUtil.showToast("数据加载中...");
        } else {
            if(v.getId() == R.id.ll_more) {
                GroupChatPersonListActivity.startActivity(mContext, "1", groupInfoEntity);
            } else if(v.getId() == R.id.bt_Ok) {
                // The branches run in the same order as the button text is chosen, so the action
                // matches the label: members open the chat, otherwise a paid group goes to
                // payment, otherwise to the join application.
                if(isJoin) {
                    ContactEntity entity = new ContactEntity();
                    // The chat screen gets a contact built from the group, with its id mapped
                    // through GroupIdUtils.getDBId rather than the raw group id.
                    entity.setId(GroupIdUtils.getDBId(groupId));
                    entity.setName(groupInfoEntity.getGroupName());
                    entity.setHeadImg(groupInfoEntity.getGroupLogo());
                    GroupChatActivity.startActivity(mContext, entity);
                } else if(isPay) {
                    // The second argument is what getReplaceNullStr returns for the group name and
                    // number, and the raw cost string is passed as the price.
                    AddGroupChatPayActivity.startActivity(mContext, groupId,
                            YStringUtils.getReplaceNullStr(groupInfoEntity.getGroupName(), groupInfoEntity.getGroupNumber()),
                            groupInfoEntity.getCost());
                } else {
                    // groupSetting becomes a string through concatenation with an empty string
                    // before it goes into the extra.
                    mContext.startActivity(new Intent(mContext, AddGroupChatInputActivity.class)
                            .putExtra("groupId", groupId)
                            .putExtra("groupSetting", groupInfoEntity.getGroupSetting() + ""));
                }
            }
        }
    }

    @Override
    public void setGroupInfo(GroupInfoEntity data) {
        // A null result is ignored, leaving any earlier entity, flags and views unchanged.
        if(data != null) {
            groupInfoEntity = data;
            X.image().loadRoundImage(mContext, data.getGroupLogo(), ivLogo, R.mipmap.ic_bianjitx, XScreenUtils.dip2px(mContext, 5));
            tvName.setText(data.getGroupName());
            tvNum.setText(data.getGroupNumber());
            tvInfo.setText(data.getGroupRemarks());
            // The cost is parsed as a double, so for example "0" gives a free group and "9.9" a
            // paid one.
            isPay = NumberUtils.getDoubleFromString(data.getCost()) > 0;
            // Reset on every load so a previous result cannot carry over; it becomes true again
            // below only if the user is found.
            isJoin = false;
            if(isPay) {
                // The pay label embeds the cost as returned by getNewDoubleStringSub with 2.
                btOk.setText(String.format("支付%s元入群", NumberUtils.getNewDoubleStringSub(data.getCost(), 2)));
            } else {
                btOk.setText("申请加群");
            }
            List<GroupInfoEntity.UserListBean> list = data.getUserList();
            if(!EmptyUtils.isEmpty(list)) {
                // Avatars follow member list order, one view per member up to five; with three
                // members views 1 to 3 are shown and views 4 and 5 are not touched.
                ivHead1.setVisibility(View.VISIBLE);
                X.image().loadRoundImage(mContext, list.get(0).getLogo(), ivHead1, R.mipmap.ic_bianjitx, XScreenUtils.dip2px(mContext, 5));
                if(list.size() > 1) {
                    ivHead2.setVisibility(View.VISIBLE);
                    X.image().loadRoundImage(mContext, list.get(1).getLogo(), ivHead2, R.mipmap.ic_bianjitx, XScreenUtils.dip2px(mContext, 5));
                }
                if(list.size() > 2) {
                    ivHead3.setVisibility(View.VISIBLE);
                    X.image().loadRoundImage(mContext, list.get(2).getLogo(), ivHead3, R.mipmap.ic_bianjitx, XScreenUtils.dip2px(mContext, 5));
                }
                if(list.size() > 3) {
                    ivHead4.setVisibility(View.VISIBLE);
                    X.image().loadRoundImage(mContext, list.get(3).getLogo(), ivHead4, R.mipmap.ic_bianjitx, XScreenUtils.dip2px(mContext, 5));
                }
                if(list.size() > 4) {
                    ivHead5.setVisibility(View.VISIBLE);
                    X.image().loadRoundImage(mContext, list.get(4).getLogo(), ivHead5, R.mipmap.ic_bianjitx, XScreenUtils.dip2px(mContext, 5));
                }
                // Compares each member id with the signed-in user's IM id and stops at the first
                // match; the check only runs for a non-empty list, so an empty list leaves isJoin
                // false.
                for (GroupInfoEntity.UserListBean bean : list) {
                    if(TextUtils.equals(bean.getId(), YChatApp.getInstance_1().getUser().getYChatImId())) {
                        isJoin = true;
                        break;
                    }
                }
                // Replaces the pay or apply label set above, matching the isJoin-first order in
                // onClick.
                if(isJoin) {
                    btOk.setText("发送消息");
                }
            }
        }
    }
}
