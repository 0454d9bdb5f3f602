/*
 * Binds a grouped list of people under sticky headers, with one header row per group and one
 * selectable child row per person. A header shows its group's header text in upper case. A child
 * row shows the child's name, a selected or unselected icon, and an avatar loaded from the first
 * image in the item's "backgroundPicture" entry. Tapping a row flips the selected flag on the
 * ChildEntity itself and posts that child on the default EventBus. This adapter does not rebind
 * the row afterwards, so any redraw is left to whoever receives the event.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatPersonListAdd.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.yychat.R;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.widget.stickyheaderlayout.adapter.NoFooterAdapter;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.ChildEntity;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.GroupEntity;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BestieRangeGroupChatPersonListAddAdapter extends NoFooterAdapter {

    public BestieRangeGroupChatPersonListAddAdapter(Context context, ArrayList<GroupEntity> mGroups) {
        super(context,mGroups);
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
        GroupEntity user = mGroups.get(groupPosition);
        // getHeader() must not be null here, and toUpperCase() uses the device's default locale.
        holder.setText(R.id.tv_header, user.getHeader().toUpperCase());
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        final ChildEntity user = mGroups.get(groupPosition).getChildren().get(childPosition);
        // The item data must be a HashMap<String, Object>; any other type makes this unchecked
        // cast fail with a ClassCastException.
        HashMap<String, Object> userMap = (HashMap<String, Object>) user.getItemData();
        String backgroundPicture = HashMapUtils.getString(userMap, "backgroundPicture");

        ImageView iv_state = holder.get(R.id.iv_state);
        ImageView iv_head = holder.get(R.id.iv_head);

        holder.setText(R.id.tv_child, user.getChild());
        if (user.isSelect()) {
            iv_state.setImageResource(R.mipmap.ic_xuanze);
        } else {
            iv_state.setImageResource(R.mipmap.ic_weixuanze);
        }
        // If the picture is missing or fails to load, the avatar placeholder resource is passed as
        // the fallback.
        X.image().loadCenterImage(mContext, YStringUtils.getFirstImg(backgroundPicture), iv_head, R.mipmap.ic_bianjitx);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is toggled before posting, so receivers of the event already see the
                // new selection state on the same object.
                user.setSelect(!user.isSelect());
                // 200106: selection changed event
                MyEventEntity eventEntity = new MyEventEntity(YChatMyEventType.CALL_Select_GroupChatPersonList_Friend);
                eventEntity.setData(user);
                EventBus.getDefault().post(eventEntity);
            }
        });
    }
}
