/*
 * Binds a grouped, sticky-header list of group members in which each child row can be toggled on
 * or off. Headers show each group's header text in upper case. Child rows show the child's text,
 * an avatar taken from the row's UserListBean logo, and one of two state icons picked by the
 * child's select flag. A tap flips that flag on the shared ChildEntity and posts the entity on the
 * default EventBus, so a subscriber elsewhere reacts to the change. The adapter itself does not
 * rebind the tapped row.
 */
package com.elvatra.yychat.ui.groupChatVideoSelect.adapter;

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

public class GroupChatVideoSelectAdapter extends NoFooterAdapter {

    public GroupChatVideoSelectAdapter(Context context, ArrayList<GroupEntity> groups) {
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

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // getHeader() must not return null here, or toUpperCase throws. toUpperCase uses the
        // device's default locale.
        GroupEntity entity = mGroups.get(groupPosition);
        holder.setText(R.id.tv_header, entity.getHeader().toUpperCase());
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, int childPosition) {
        final ChildEntity entity = mGroups.get(groupPosition).getChildren().get(childPosition);
        // The cast assumes every child's item data is a GroupInfoEntity.UserListBean. Any other
        // type throws ClassCastException when the row is bound.
        GroupInfoEntity.UserListBean itemData = (GroupInfoEntity.UserListBean) entity.getItemData();

        ImageView ivState = (ImageView) holder.get(R.id.iv_state);
        ImageView ivHead = (ImageView) holder.get(R.id.iv_head);

        holder.setText(R.id.tv_child, entity.getChild());

        // The icon is set in both branches because holders are reused. Without the else branch, a
        // view last bound to a selected child would keep that icon for an unselected one.
        if (entity.isSelect()) {
            ivState.setImageResource(R.mipmap.ic_xuanze);
        } else {
            ivState.setImageResource(R.mipmap.ic_weixuanze);
        }

        X.image().loadCenterImage(mContext, itemData.getLogo(), ivHead, R.mipmap.ic_bianjitx);

        // The listener is set again on every bind and captures this bind's entity, so a reused
        // view always toggles the child it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {// 条目
            @Override
            public void onClick(View v) {
                // The flag is flipped before posting, so the event carries the new state. The same
                // ChildEntity held in mGroups is changed, so the next bind of this row shows the
                // new icon.
                entity.setSelect(!entity.isSelect());

                MyEventEntity eventEntity = new MyEventEntity(YChatMyEventType.CALL_Select_GroupChatPersonList_Friend);
                eventEntity.setData(entity);
                EventBus.getDefault().post(eventEntity);
            }
        });
    }
}
