/*
 * Renders a two-level channel list in a grouped RecyclerView: each ListBean is a header row and
 * the MapBean entries of its map are child rows, shown only while that bean's own expand flag is
 * true. The caller passes the user level to the constructor, then supplies the groups through
 * setData and the selected channel id through setPostion before rows are bound. Taps on the header
 * arrow toggle expansion, and taps on the header row or a child are forwarded to OnClickListener.
 * All three first run the same level check against the entity's lock and subChannelOpen fields and
 * show a toast instead when it fails.
 */
package com.garnevio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.garnevio.R;
import com.garnevio.entity.ChannelSonEntity;

import java.util.List;

public class SubChanlSonAdapter extends GroupedRecyclerViewAdapter implements GroupedRecyclerViewAdapter.OnHeaderClickListener, GroupedRecyclerViewAdapter.OnChildClickListener {
    private List<ChannelSonEntity.ListBean> mGroups;
    /**
     * Receives header-row taps through onClick1 and child taps through onClick; the header-row
     * handler calls it without a null check, so it must be set before a header row can be tapped.
     */
    private OnClickListener onClickListener;

    /**
     * Id of the selected channel as a string; every header and child bind calls equals on it, so
     * it must be set to a non-null value before the first bind.
     */
    private String position;

    /**
     * Level used by every permission check: locked channels accept only values below 4, and the
     * value 11 passes every subChannelOpen check.
     */
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public SubChanlSonAdapter(Context context,String level) {
        super(context);
        // Integer.parseInt throws NumberFormatException when level is null or not a decimal
        // integer, so callers must pass a numeric string.
        this.level = Integer.parseInt(level);
        setOnHeaderClickListener(this);  // 用于小组标题的点击事件监听
        setOnChildClickListener(this);  // 用于列表信息的点击事件监听
    }

    public void setData(List<ChannelSonEntity.ListBean> mGroups) {
        // The list is kept by reference; expand state is read from and written to these beans, so
        // a new list brings its own expand flags.
        this.mGroups = mGroups;
        notifyDataChanged();
    }

    public void setPostion(String position) {
        this.position = position;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public int getGroupCount() {
        // A null list, as before setData is called, gives an empty adapter instead of failing.
        return mGroups == null ? 0 : mGroups.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Children exist only while the group is expanded and its map is non-null; a collapsed
        // group or a null map both give 0.
        return isExpand(groupPosition) ? mGroups.get(groupPosition).getMap() != null ? mGroups.get(groupPosition).getMap().size() : 0 : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.live_p_chanl;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.live_child_chanl;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ChannelSonEntity.ListBean entity = mGroups.get(groupPosition);
        //给父项设置数据
        holder.setText(R.id.tv_name, entity.getName());
        // Reset first because holders are recycled; the receive and selection checks further down
        // may override the colour.
        holder.setTextColor(R.id.tv_name, Color.parseColor("#1D1D1D"));
        if (entity.getMap() != null) {
            // The header count is the group's own online count plus every child's, e.g. own 3 with
            // children 2 and 5 shows "10人"; with a null map only the group's own count is shown.
            int num = entity.getOnlineNum();
            for (int i = 0; i < entity.getMap().size(); i++) {
                num += entity.getMap().get(i).getOnlineNum();
            }
            holder.setText(R.id.tv_num, num + "人");
        } else {
            holder.setText(R.id.tv_num, entity.getOnlineNum() + "人");
        }

        //设置标记图标
        if (entity.isExpand()) {
            holder.setImageResource(R.id.iv_spread_icon, R.drawable.friend_btn_collapse1);
        } else {
            holder.setImageResource(R.id.iv_spread_icon, R.drawable.friend_btn_unfold1);
        }

        // The arrow appears only when there are children to expand; INVISIBLE rather than GONE
        // keeps its layout space.
        if (entity.getMap() != null && entity.getMap().size() != 0) {
            holder.get(R.id.iv_spread_icon).setVisibility(View.VISIBLE);
        } else {
            holder.get(R.id.iv_spread_icon).setVisibility(View.INVISIBLE);
        }

        // Made visible on every bind because a recycled holder may have been hidden by the last
        // branch below; the chain then picks one icon by precedence: lock flag, subChannelOpen
        // below 10, non-empty password, non-empty room id, receive flag, live flag, otherwise
        // hidden.
        holder.get(R.id.img_lock).setVisibility(View.VISIBLE);
        if (entity.getIsLock()==1){
            holder.setImageResource(R.id.img_lock,R.drawable.zpdlb_icon_purview);
        } else {
            if (entity.getSubChannelOpen() < 10){
                holder.setImageResource(R.id.img_lock,R.drawable.zpdlb_icon_forbid);
            } else if (entity.getPwd().length()>0){
                holder.setImageResource(R.id.img_lock,R.drawable.zpdlb_icon_password);
            } else if (!TextUtils.isEmpty(entity.getRoomId())){
                holder.setImageResource(R.id.img_lock,R.drawable.zpdlb_icon_money);
            } else if (entity.getIsReceive()!=0){
                holder.setImageResource(R.id.img_lock,R.drawable.zpdlb_icon_receive);
            } else if (entity.getIsLive()!=0){
                holder.setImageResource(R.id.img_lock,R.drawable.zpdlb_icon_play);
            } else {
                holder.get(R.id.img_lock).setVisibility(View.INVISIBLE);
            }
        }

        //给父项添加点击事件,箭头的点击事件
        holder.get(R.id.iv_spread_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Permission rule shared with the row and child handlers: a locked channel (isLock
                // 1) opens only for level below 4; otherwise a subChannelOpen below 10 rejects any
                // level above it except 11, e.g. level 5 with subChannelOpen 3 gets the toast
                // while level 2 or 11 passes; subChannelOpen of 10 or more lets every level
                // through.
                if (entity.getIsLock()==1){
                    if (level < 4){
                        if (isExpand(groupPosition)) {
                            // The non-animated variants refresh the whole adapter, so this header
                            // rebinds and shows the new arrow icon.
                            collapseGroup(groupPosition);
                        } else {
                            expandGroup(groupPosition);
                        }
                    } else {
                        XToastUtil.showToast("当前没有权限进入该频道");
                    }
                } else {
                    if (entity.getSubChannelOpen() < 10) {
                        if (level > entity.getSubChannelOpen() && level != 11) {
                            XToastUtil.showToast("当前没有权限进入该频道");
                        } else {
                            if (isExpand(groupPosition)) {
                                collapseGroup(groupPosition);
                            } else {
                                expandGroup(groupPosition);
                            }
                        }
                    } else {
                        if (isExpand(groupPosition)) {
                            collapseGroup(groupPosition);
                        } else {
                            expandGroup(groupPosition);
                        }
                    }
                }



            }
        });
        //整行点击事件
        holder.get(R.id.line_itme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.getIsLock()==1){
                    if (level < 4){
                        // A header-row tap passes the group bean to onClick1 after the same check;
                        // unlike the arrow, it does not change expansion.
                        onClickListener.onClick1(entity);
                    } else {
                        XToastUtil.showToast("当前没有权限进入该频道");
                    }
                } else {
                    if (entity.getSubChannelOpen() < 10) {
                        if (level > entity.getSubChannelOpen() && level != 11) {
                            XToastUtil.showToast("当前没有权限进入该频道");
                        } else {
                            onClickListener.onClick1(entity);
                        }
                    } else {
                        onClickListener.onClick1(entity);
                    }
                }



            }
        });

        if (entity.getIsReceive() != 0) {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#FF0D0D"));
        }else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#1D1D1D"));
        }



        // The selected channel gets the iv_state marker and a blue name, but a receive channel
        // keeps its red name even when selected.
        if (position.equals("" + entity.getId())) {
            holder.get(R.id.iv_state).setVisibility(View.VISIBLE);
            if (entity.getIsReceive()!=0){
                holder.setTextColor(R.id.tv_name,Color.parseColor("#FF0D0D"));
            }else {
                holder.setTextColor(R.id.tv_name, Color.parseColor("#0B69FF"));
            }

        } else {
            holder.get(R.id.iv_state).setVisibility(View.GONE);

        }


    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {


    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // getChildrenCount already reports 0 children for a null map; this check stops a bind that
        // still arrives from failing with a NullPointerException.
        List<ChannelSonEntity.ListBean.MapBean> itemData = mGroups.get(groupPosition).getMap();
        if (itemData == null) {
            return;
        }
        holder.setTextColor(R.id.tv_name, Color.parseColor("#777777"));
        ChannelSonEntity.ListBean.MapBean data = itemData.get(childPosition);
        holder.setText(R.id.tv_name, data.getName());
        holder.setText(R.id.tv_num, data.getOnlineNum() + "人");
        // Children use the same selection test as headers but have no receive colouring: blue when
        // selected, grey otherwise.
        if (position.equals("" + data.getId())) {
            holder.get(R.id.iv_state).setVisibility(View.VISIBLE);
            holder.setTextColor(R.id.tv_name, Color.parseColor("#0B69FF"));
        } else {
            holder.get(R.id.iv_state).setVisibility(View.GONE);
            holder.setTextColor(R.id.tv_name, Color.parseColor("#777777"));

        }
        // Same visibility reset and icon precedence as the header, applied to the child's fields.
        holder.get(R.id.img_lock).setVisibility(View.VISIBLE);
        if (data.getIsLock()==1){
            holder.setImageResource(R.id.img_lock,R.drawable.zpdlb_icon_purview);
        } else {
            if (data.getSubChannelOpen() < 10){
                holder.setImageResource(R.id.img_lock,R.drawable.zpdlb_icon_forbid);
            } else if (data.getPwd().length()>0){
                holder.setImageResource(R.id.img_lock,R.drawable.zpdlb_icon_password);
            } else if (!TextUtils.isEmpty(data.getRoomId())){
                holder.setImageResource(R.id.img_lock,R.drawable.zpdlb_icon_money);
            } else if (data.getIsReceive()!=0){
                holder.setImageResource(R.id.img_lock,R.drawable.zpdlb_icon_receive);
            } else if (data.getIsLive()!=0){
                holder.setImageResource(R.id.img_lock,R.drawable.zpdlb_icon_play);
            } else {
                holder.get(R.id.img_lock).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Expansion state lives on the ListBean itself rather than in the adapter, so it survives
     * rebinding and is seen by any other holder of the same beans.
     */
    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    /**
     * Expand a group and notify the change.
     *
     * @param groupPosition     The group to change.
     * @param animate Notify only the inserted children instead of the whole data set.
     */
    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set before notifying because the library then queries getChildrenCount,
        // which reads this flag.
        mGroups.get(groupPosition).setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    /**
     * Collapse a group and notify the change.
     *
     * @param groupPosition     The group to change.
     * @param animate Notify only the removed children instead of the whole data set.
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        // Cleared before notifying so getChildrenCount already returns 0 when the library recounts
        // the group.
        mGroups.get(groupPosition).setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * Header taps are handled by the view listeners attached in onBindHeaderViewHolder, so this
     * library callback does nothing.
     */
    @Override
    public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        // Without a listener, child taps are ignored entirely, including the permission toast.
        if (onClickListener != null) {
            List<ChannelSonEntity.ListBean.MapBean> groupData = mGroups.get(groupPosition).getMap();
            if (groupData == null) {
                return;
            }
            ChannelSonEntity.ListBean.MapBean childData = groupData.get(childPosition);
            // Same permission rule as the header handlers, using the child's own isLock and
            // subChannelOpen with the adapter's level.
            if (childData.getIsLock()==1){
                if (level < 4){
                    onClickListener.onClick(childData);
                } else {
                    XToastUtil.showToast("当前没有权限进入该频道");
                }
            } else {
                if (childData.getSubChannelOpen()<10){
                    if (level > childData.getSubChannelOpen() && level != 11) {
                        XToastUtil.showToast("当前没有权限进入该频道");
                    } else {
                        onClickListener.onClick(childData);
                    }
                } else {
                    onClickListener.onClick(childData);
                }

            }

        }
    }

    /**
     * Two callbacks keep the bean types apart: onClick1 receives a header bean, onClick a child
     * bean.
     */
    public interface OnClickListener {
        void onClick1(ChannelSonEntity.ListBean childData);

        void onClick(ChannelSonEntity.ListBean.MapBean childData);
    }
}
