/*
 * Renders the alphabetically grouped friend list on the group creation screen, with a letter
 * header per group and a selectable row per friend. Rows come from mGroups, which the parent
 * adapter holds. Each child must carry a FriendEntity.DetailsListBean as its item data. A tap
 * flips the child's select flag and posts that child on EventBus, so the screen that receives the
 * event decides how to refresh.
 */
package com.elvatra.yychat.ui.groupChatPersonListAdd.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.widget.stickyheaderlayout.adapter.NoFooterAdapter;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.ChildEntity;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.GroupEntity;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Only header and child layouts are supplied, because the parent adapter is built without footers.
 */
public class GroupChatPersonListAddAdapter extends NoFooterAdapter {

    public GroupChatPersonListAddAdapter(Context context, ArrayList<GroupEntity> groups) {
        super(context, groups);
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_groupchatpersonlist_header;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_groupchatpersonlist_child;
    }

    //头部赋值
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupEntity entity = mGroups.get(groupPosition);
        // The group's header text is shown in upper case, so a header stored as "a" is shown as
        // "A".
        holder.setText(R.id.tv_header, entity.getHeader().toUpperCase());
    }

    //子项赋值
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        final ChildEntity entity = mGroups.get(groupPosition).getChildren().get(childPosition);
        // The cast fails unless every child was built with a FriendEntity.DetailsListBean as its
        // item data.
        final FriendEntity.DetailsListBean itemData = (FriendEntity.DetailsListBean) entity.getItemData();
        ImageView ivState = holder.get(R.id.iv_state);
        ImageView ivHead = holder.get(R.id.iv_head);
        holder.setText(R.id.tv_child, entity.getChild());
        // The state icon reflects the flag as it stands at bind time, so the row changes only
        // after it is bound again.
        if(entity.isSelect()){
            ivState.setImageResource(R.mipmap.ic_xuanze);
        }else{
            ivState.setImageResource(R.mipmap.ic_weixuanze);
        }
        // The friend's logo loads into the head view, and ic_bianjitx is passed as the fallback
        // image.
        X.image().loadCenterImage(mContext, itemData.getUserLogo(),ivHead, R.mipmap.ic_bianjitx);
        // A new listener is set on every bind, so a recycled row always acts on the child it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before posting, so subscribers already see the new state.
                // This adapter does not redraw the row itself; the subscriber for this event type
                // has to call notifyDataSetChanged, as the removal screen does.
                entity.setSelect(!entity.isSelect());
                MyEventEntity event = new MyEventEntity(YChatMyEventType.CALL_Select_GroupChatPersonList_Friend);
                event.setData(entity);
                EventBus.getDefault().post(event);
            }
        });
    }
}
