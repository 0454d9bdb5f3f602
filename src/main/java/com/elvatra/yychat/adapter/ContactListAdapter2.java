/*
 * Grouped friends-list adapter. Each FriendEntity is one group, with a header and its
 * DetailsListBean children, and no group has a footer. The expand state lives on each
 * FriendEntity. A collapsed group reports zero children, and a header tap switches it through
 * expandGroup or collapseGroup. Both of these post a FriendHolderOnClick event with the group
 * position. Binding a header reorders that group's children in place, and child binding and child
 * clicks then read that order. A child tap loads the matching ContactEntity from the local
 * database and opens a chat with it.
 */
package com.elvatra.yychat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.dialog.FriendsGroupingSettingDialog;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.event.FriendHolderOnClick;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.utils.db.YDbManagerUtils;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactListAdapter2 extends GroupedRecyclerViewAdapter implements GroupedRecyclerViewAdapter.OnHeaderClickListener, GroupedRecyclerViewAdapter.OnChildClickListener {
    /**
     * Starts empty. setData swaps in the caller's list, and getGroupCount treats a null list as
     * zero groups.
     */
    private List<FriendEntity> data = new ArrayList<>();
    public ContactListAdapter2(Context context) {
        super(context);
    }
    public void setData(List<FriendEntity> data) {
        this.data = data;
        notifyDataChanged();
    }
    /**
     * Refreshes only the children of groupPosition, for when that one group's contents changed.
     */
    public void setData(List<FriendEntity> data,int groupPosition) {
        this.data = data;
        notifyChildrenChanged(groupPosition);
    }
    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports zero children, so only its header is laid out. A null children
        // list also counts as zero.
        if (!isExpand(groupPosition)){
            return 0;
        }
        return data.get(groupPosition).getDetailsList() != null ? data.get(groupPosition).getDetailsList().size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    /**
     * Reads the flag stored on the entity, so data must be set and groupPosition must be in range.
     */
    public boolean isExpand(int groupPosition) {
        return data.get(groupPosition).isExpand();
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.chat_item_friend_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_group;
    }

    /**
     * 展开一个组
     * 如果这个分组是折叠状态，调用此方法后，它会展开，并且显示它的子项。
     *
     * @param groupPosition 分组的位置
     */
    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    /**
     * 展开一个组
     * 如果这个分组是折叠状态，调用此方法后，它会展开，并且显示它的子项。
     *
     * @param groupPosition  分组的位置
     * @param animateAdapter 折叠和展开分组时，是否需要显示动画
     */
    public void expandGroup(int groupPosition, boolean animateAdapter) {
        // The flag is set before notifying, so getChildrenCount already reports the children when
        // the adapter recounts.
        data.get(groupPosition).setExpand(true);
        if (animateAdapter) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
        // Posted after the refresh, with or without animation, and carries the group position and
        // the new state (true).
        FriendHolderOnClick friendHolderOnClick = new FriendHolderOnClick();
        friendHolderOnClick.setExpand(true);
        friendHolderOnClick.setId(groupPosition);
        EventBus.getDefault().post(friendHolderOnClick);
    }

    /**
     * 折叠一个组
     * 如果这个分组是展开状态，调用此方法后，它会折叠，并且隐藏它的子项。
     *
     * @param groupPosition 分组的位置
     */
    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    /**
     * 折叠一个组
     * 如果这个分组是展开状态，调用此方法后，它会折叠，并且隐藏它的子项。
     *
     * @param groupPosition  分组的位置
     * @param animateAdapter 折叠和展开分组时，是否需要显示动画
     */
    public void collapseGroup(int groupPosition, boolean animateAdapter) {
        // The flag is cleared before notifying, so the recount sees zero children.
        data.get(groupPosition).setExpand(false);
        if (animateAdapter) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
        FriendHolderOnClick friendHolderOnClick = new FriendHolderOnClick();
        friendHolderOnClick.setExpand(false);
        friendHolderOnClick.setId(groupPosition);
        EventBus.getDefault().post(friendHolderOnClick);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        final FriendEntity friendEntity = data.get(groupPosition);
        // Marked not recyclable, so this header view is not reused for another group.
        holder.setIsRecyclable(false);
        holder.setText(R.id.tv_name, friendEntity.getGroupingName());
        List<FriendEntity.DetailsListBean> detailsList = friendEntity.getDetailsList();
        // Counts members with online state 1 for the "online/total" label. For example, 3 of 10
        // online shows "3/10". Unlike child binding, this loop needs a non-null children list.
        int num = 0;
        for (int i = 0; i < detailsList.size(); i++) {
            if (detailsList.get(i).getOnLineState() == 1) {
                num++;
            }
        }
        List<FriendEntity.DetailsListBean> stateList = new ArrayList<>();
        List<FriendEntity.DetailsListBean> noStateList = new ArrayList<>();
        List<FriendEntity.DetailsListBean> newlist = new ArrayList<>();
        // Splits the members into three lists: online with a noble level, online without one, and
        // everyone else. Each list keeps the original relative order.
        for (int j = 0; j < detailsList.size(); j++) {
            if (detailsList.get(j).getOnLineState() == 1) {
                if (detailsList.get(j).getNobleLevel() != 0) {
                    stateList.add(detailsList.get(j));
                } else {
                    noStateList.add(detailsList.get(j));
                }
            } else {
                newlist.add(detailsList.get(j));
            }
        }
        // Sorts online noble members by level in ascending order, so levels 3, 1, 2 become 1, 2,
        // 3.
        Collections.sort(stateList, new Comparator<FriendEntity.DetailsListBean>() {
            @Override
            public int compare(FriendEntity.DetailsListBean o1, FriendEntity.DetailsListBean o2) {
                return o1.getNobleLevel() - o2.getNobleLevel();
            }
        });
        // Rewrites the entity's own list in place. The size stays the same, but child positions
        // change, and onBindChildViewHolder and onChildClick use this order from now on.
        detailsList.clear();
        detailsList.addAll(stateList);
        detailsList.addAll(noStateList);
        detailsList.addAll(newlist);
        holder.setText(R.id.tv_num, num + "/" + detailsList.size());
        // Shows friend_btn_collapse while the group is open and friend_btn_unfold while it is
        // closed.
        if (friendEntity.isExpand()) {
            holder.setImageResource(R.id.img_expand, R.drawable.friend_btn_collapse);
        } else {
            holder.setImageResource(R.id.img_expand, R.drawable.friend_btn_unfold);
        }
        // Registers this adapter as the header and child click handler every time a header is
        // bound.
        setOnHeaderClickListener(this);
        setOnChildClickListener(this);
        // A long press opens FriendsGroupingSettingDialog for this group, and returning true marks
        // the long press as handled.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                FriendsGroupingSettingDialog friendsGroupingSettingDialog = new FriendsGroupingSettingDialog(mContext);
                friendsGroupingSettingDialog.show(friendEntity);
                return true;
            }
        });

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        List<FriendEntity.DetailsListBean> detailsList = data.get(groupPosition).getDetailsList();
        // With no children list, the row is left as it is.
        if (detailsList == null) {
            return;
        }
        FriendEntity.DetailsListBean bean = detailsList.get(childPosition);
        holder.setIsRecyclable(false);
        holder.setText(R.id.tv_name, bean.getNickName());
        ImageView ivHead = (ImageView) holder.get(R.id.img_head);
        TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_name);
        // Cleared first, so a row without a noble level never keeps a badge from an earlier bind.
        tvName.setCompoundDrawables(null, null, null, null);
        // A noble member gets a red name, with friend_vip_up when online and friend_vip_down when
        // offline. Everyone else gets black text.
        if (bean.getNobleLevel() != 0) {
            tvName.setTextColor(Color.RED);
            if (bean.getOnLineState() == 1) {
                Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.friend_vip_up);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                tvName.setCompoundDrawables(null, null, rightDrawable, null);
            } else {
                Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.friend_vip_down);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                tvName.setCompoundDrawables(null, null, rightDrawable, null);
            }
        } else {
            tvName.setTextColor(Color.BLACK);
        }
        X.image().loadCircleImage(mContext, bean.getUserLogo(), ivHead, R.mipmap.default_head);
        // Online rows get a white background and a full-colour avatar. Other rows get a #f5f5f5
        // background and half saturation. Both branches set a filter so that a reused view never
        // keeps the other state.
        if (bean.getOnLineState() == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(1);  //饱和度 0灰色--1全彩
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
            ivHead.setColorFilter(colorMatrixColorFilter);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0.5f);  //饱和度 0灰色--1全彩
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
            ivHead.setColorFilter(colorMatrixColorFilter);
        }
        View viewLine = holder.get(R.id.view_line);
        // Hides the divider above the first child of each group.
        if (childPosition == 0) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
        setOnChildClickListener(this);
    }

    @Override
    public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
        // Logs the state before the toggle.
        Log.e("---->>", "头部点击" + isExpand(groupPosition) + "-->" + groupPosition);
        if (isExpand(groupPosition)) {
            collapseGroup(groupPosition);
        } else {
            expandGroup(groupPosition);
        }
    }

    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        Log.e("---->>", "内部点击");
        // The child's user id is the key for the local ContactEntity lookup, and the row found is
        // what the chat screen receives.
        FriendEntity.DetailsListBean listBean = data.get(groupPosition).getDetailsList().get(childPosition);
        ContactEntity everyOneEntity = YDbManagerUtils.findById(YChatApp.getInstance_1(), ContactEntity.class, listBean.getUserId());
        ChatWithFriendsActivity.startActivity(mContext, everyOneEntity);
    }
}
