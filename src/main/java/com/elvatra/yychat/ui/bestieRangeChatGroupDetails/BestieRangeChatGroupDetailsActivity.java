/*
 * Shows a group's details before joining: its logo, name, number, remarks, up to five member
 * avatars, and one action button whose label and target depend on the loaded data. Each onResume
 * asks the presenter for the group by the id read from the intent in initListener. The presenter
 * calls back setGroupInfo, which caches the entity and sets isPay and isJoin. onClick reads that
 * cached state: until data arrives it only shows a loading toast, and after that it opens the
 * member list, the chat itself, a payment screen or an opening-message screen.
 */
package com.elvatra.yychat.ui.bestieRangeChatGroupDetails;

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
import com.elvatra.yychat.entity.BestieRangeGroupInfoEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.addGroupChatInput.AddGroupChatInputActivity;
import com.elvatra.yychat.ui.addGroupChatPay.AddGroupChatPayActivity;
import com.elvatra.yychat.ui.bestieRangeChatGroup.BestieRangeChatGroupActivity;
import com.elvatra.yychat.ui.bestieRangeGroupChatPersonList.BestieRangeGroupChatPersonListActivity;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.utils.db.GroupIdUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.NumberUtils;

import java.util.List;

/**
 * 闺蜜圈加入群详情
 */
public class BestieRangeChatGroupDetailsActivity extends BaseActivity<BestieRangeChatGroupDetailsPresenter>
        implements BestieRangeChatGroupDetailsView, View.OnClickListener {

    /**
     * Puts the group id under the "groupId" extra, the same key initListener reads back.
     */
    public static void startActivity(Context context, String groupId) {
        context.startActivity(new Intent(context, BestieRangeChatGroupDetailsActivity.class)
                .putExtra("groupId", groupId));
    }

    @Override
    protected BestieRangeChatGroupDetailsPresenter createPresenter() {
        return new BestieRangeChatGroupDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bestie_range_chat_group_details;
    }

    private String groupId;
    /**
     * True only when the logged-in user's IM id appears in the loaded member list; in onClick it
     * takes precedence over isPay.
     */
    private boolean isJoin;
    /**
     * True when the cost string parses to a number above zero, so a cost of "0" counts as a free
     * group.
     */
    private boolean isPay;
    /**
     * Stays null until the first non-null setGroupInfo, and onClick uses that as its loaded check.
     */
    private BestieRangeGroupInfoEntity groupInfoEntity;

    protected LinearLayout llMore;
    protected Button btOk;

    protected ImageView ivLogo;
    protected TextView tvName, tvNum, tvInfo;
    protected ImageView ivHead1, ivHead2, ivHead3, ivHead4, ivHead5;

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

        // Avatars start hidden so that slots without a member stay blank; setGroupInfo reveals
        // only as many as there are members, up to five.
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
        // onResume sends this id to the presenter, so it has to be set before the first resume.
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the button label and the isPay and isJoin flags are worked
        // out again each time the screen returns to the front.
        mPresenter.getGroupInfo(groupId);
    }

    @Override
    public void onClick(View v) {
        // Every branch below reads the cached entity, so a click that comes before the first load
        // only shows the loading toast.
        if (groupInfoEntity == null) {
            XToastUtil.showToast("数据加载中...");
            return;
        }
        if (v.getId() == R.id.ll_more) {// 全部群成员
            BestieRangeGroupChatPersonListActivity.startActivity(mContext,
                    BestieRangeGroupChatPersonListActivity.Type_Apply, groupInfoEntity);
        } else if (v.getId() == R.id.bt_Ok) {
            // Branch order matters: a member goes straight to the chat even if the group has a
            // cost, a non-member of a paid group goes to payment, and a free group leads to the
            // opening-message screen.
            if (isJoin) {// 进群
                ContactEntity entity = new ContactEntity();
                // The contact id is derived from the group id through GroupIdUtils.getDBId rather
                // than taken raw.
                entity.setId(GroupIdUtils.getDBId(groupId));
                entity.setName(groupInfoEntity.getGroupName());
                entity.setHeadImg(groupInfoEntity.getGroupLogo());
                BestieRangeChatGroupActivity.startActivity(mContext, entity);
            } else if (isPay) { // 支付入群
                // Passes the group id, a display name built from the group name and number by
                // YStringUtils.getReplaceNullStr, and the raw cost string.
                AddGroupChatPayActivity.startActivity(mContext, groupId,
                        YStringUtils.getReplaceNullStr(groupInfoEntity.getGroupName(),
                                groupInfoEntity.getGroupNumber()), groupInfoEntity.getCost());
            } else {// 开场白
                mContext.startActivity(new Intent(mContext, AddGroupChatInputActivity.class)
                        .putExtra("groupId", groupId)
                        .putExtra("groupSetting", groupInfoEntity.getGroupSetting()));
            }
        }
    }

    @Override
    public void setGroupInfo(BestieRangeGroupInfoEntity groupInfoEntity) {
        // A null result leaves the earlier state untouched, so if nothing was ever loaded, clicks
        // keep showing the loading toast.
        if (groupInfoEntity == null) {
            return;
        }
        this.groupInfoEntity = groupInfoEntity;

        X.image().loadRoundImage(mContext, groupInfoEntity.getGroupLogo(),
                ivLogo, R.mipmap.ic_bianjitx,
                XScreenUtils.dip2px(mContext, 5));
        tvName.setText(groupInfoEntity.getGroupName());
        tvNum.setText(groupInfoEntity.getGroupNumber());
        tvInfo.setText(groupInfoEntity.getGroupRemarks());
        isPay = NumberUtils.getDoubleFromString(groupInfoEntity.getCost()) > 0;
        // isJoin is reset here and set again only by the member scan below, so a true value from
        // an earlier load cannot outlive a newer list.
        isJoin = false;

        if (isPay) {
            // The label shows the cost after NumberUtils.getNewDoubleStringSub with 2 decimal
            // places.
            btOk.setText(String.format("支付%s元入群", NumberUtils.getNewDoubleStringSub(
                    groupInfoEntity.getCost(), 2)));
        } else {
            btOk.setText("立即加入");
        }

        List<BestieRangeGroupInfoEntity.UserListBean> userList = groupInfoEntity.getUserList();
        // With no members the avatars stay hidden and isJoin stays false, so the button keeps its
        // pay or join label.
        if (EmptyUtils.isEmpty(userList)) {
            return;
        }
        // Slot k is shown only when the list has more than k-1 entries. For example, three members
        // fill slots 1 to 3 and leave 4 and 5 hidden. Members beyond the fifth are not drawn here.
        ivHead1.setVisibility(View.VISIBLE);
        X.image().loadRoundImage(mContext, YStringUtils.getFirstImg(userList.get(0).getBackgroundPicture()),
                ivHead1, R.mipmap.ic_bianjitx,
                XScreenUtils.dip2px(mContext, 5));
        if (userList.size() > 1) {
            ivHead2.setVisibility(View.VISIBLE);
            X.image().loadRoundImage(mContext, YStringUtils.getFirstImg(userList.get(1).getBackgroundPicture()),
                    ivHead2, R.mipmap.ic_bianjitx,
                    XScreenUtils.dip2px(mContext, 5));
        }
        if (userList.size() > 2) {
            ivHead3.setVisibility(View.VISIBLE);
            X.image().loadRoundImage(mContext, YStringUtils.getFirstImg(userList.get(2).getBackgroundPicture()),
                    ivHead3, R.mipmap.ic_bianjitx,
                    XScreenUtils.dip2px(mContext, 5));
        }
        if (userList.size() > 3) {
            ivHead4.setVisibility(View.VISIBLE);
            X.image().loadRoundImage(mContext, YStringUtils.getFirstImg(userList.get(3).getBackgroundPicture()),
                    ivHead4, R.mipmap.ic_bianjitx,
                    XScreenUtils.dip2px(mContext, 5));
        }
        if (userList.size() > 4) {
            ivHead5.setVisibility(View.VISIBLE);
            X.image().loadRoundImage(mContext, YStringUtils.getFirstImg(userList.get(4).getBackgroundPicture()),
                    ivHead5, R.mipmap.ic_bianjitx,
                    XScreenUtils.dip2px(mContext, 5));
        }

        // 获取是否进群
        for (BestieRangeGroupInfoEntity.UserListBean bean : userList) {
            // The first member whose IM id matches the logged-in user's sets isJoin and ends the
            // scan.
            if (TextUtils.equals(bean.getImid(), YChatApp.getInstance_1().getUser().getYChatImId())) {
                isJoin = true;
                break;
            }
        }

        // Membership overrides the pay or join label set above.
        if (isJoin) {
            btOk.setText("发送消息");
        }
    }
}
