/*
 * Binds a sticky-header grouped list of group members for the delete screen. Each section header
 * shows its header text in upper case. Each child row shows the member's name, a selected or
 * unselected icon and the member's avatar. Tapping a row flips the selection flag stored on that
 * row's ChildEntity and posts the entity on the default EventBus, so a subscriber elsewhere
 * gathers the choices. The adapter keeps no selection list of its own.
 */
package com.elvatra.yychat.ui.groupChatPersonListDel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.widget.stickyheaderlayout.adapter.NoFooterAdapter;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.ChildEntity;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.GroupEntity;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GroupChatPersonListDelAdapter extends NoFooterAdapter {

    public GroupChatPersonListDelAdapter(Context context,
                                         ArrayList<GroupEntity> mGroups) {
        super(context, mGroups);
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_groupchatpersonlist_header;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_groupchatpersonlist_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // The header text must be non-null, because it is upper-cased with no check.
        GroupEntity entity = mGroups.get(groupPosition);
        holder.setText(R.id.tv_header, entity.getHeader().toUpperCase());
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        final ChildEntity entity = mGroups.get(groupPosition).getChildren().get(childPosition);
        // Each child's item data must be a GroupInfoEntity.UserListBean, or this cast fails.
        GroupInfoEntity.UserListBean userListBean = (GroupInfoEntity.UserListBean) entity.getItemData();
        final ImageView ivState = holder.get(R.id.iv_state);
        final ImageView ivHead = holder.get(R.id.iv_head);

        holder.setText(R.id.tv_child, entity.getChild());
        // The icon shows the flag as it was at bind time, so a toggle made in the click handler
        // only appears once the row is bound again.
        if (entity.isSelect()){
            ivState.setImageResource(R.mipmap.ic_xuanze);
        }else {
            ivState.setImageResource(R.mipmap.ic_weixuanze);
        }
        X.image().loadCenterImage(mContext,userListBean.getLogo(), ivHead, R.mipmap.ic_bianjitx);
        //checkbox状点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the ChildEntity held in mGroups rather than on the view.
                // The new state therefore survives view recycling, and the next bind of this row
                // reads it.
                if (entity.isSelect()){
                    entity.setSelect(false);
                }else {
                    entity.setSelect(true);
                }
                // event code for a member's selection change in the delete list
                MyEventEntity eventEntity = new MyEventEntity(YChatMyEventType.CALL_Select_GroupChatPersonList_Friend);
                eventEntity.setData(entity);
                EventBus.getDefault().post(eventEntity);
            }
        });
    }
}
