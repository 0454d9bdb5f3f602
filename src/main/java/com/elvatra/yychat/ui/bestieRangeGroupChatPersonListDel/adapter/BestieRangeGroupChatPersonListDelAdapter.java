/*
 * Binds a two-level list of groups whose children wrap user records: each header shows its text in
 * upper case, and each child shows its name, a selection icon and a head image. Tapping a child
 * flips the selected flag on that same ChildEntity from the shared groups list. It then posts the
 * entity on the default EventBus, so a subscriber reads the selection from the object it receives.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatPersonListDel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.BestieRangeGroupInfoEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.widget.stickyheaderlayout.adapter.NoFooterAdapter;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.ChildEntity;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.GroupEntity;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Defines only the header and child layouts and their binding; mGroups and mContext come from
 * NoFooterAdapter.
 */
public class BestieRangeGroupChatPersonListDelAdapter extends NoFooterAdapter {

    public BestieRangeGroupChatPersonListDelAdapter(Context context, ArrayList<GroupEntity> groups) {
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
        GroupEntity groupEntity = mGroups.get(groupPosition);
        holder.setText(R.id.tv_header, groupEntity.getHeader().toUpperCase());
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        GroupEntity groupEntity = mGroups.get(groupPosition);
        final ChildEntity childEntity = groupEntity.getChildren().get(childPosition);
        // The cast assumes every child's item data is a group member record; any other payload
        // throws ClassCastException here.
        final BestieRangeGroupInfoEntity.UserListBean childData = (BestieRangeGroupInfoEntity.UserListBean) childEntity.getItemData();

        ImageView ivState = (ImageView) holder.get(R.id.iv_state);
        ImageView ivHead = (ImageView) holder.get(R.id.iv_head);

        holder.setText(R.id.tv_child, childEntity.getChild());

        // Both branches set an icon because holders are recycled; dropping one would leave the
        // previous row's state showing.
        if (childEntity.isSelect()) {
            ivState.setImageResource(R.mipmap.ic_xuanze);
        }else{
            ivState.setImageResource(R.mipmap.ic_weixuanze);
        }

        String url = childData.getBackgroundPicture();
        // Loads the image that YStringUtils.getFirstImg derives from the background picture value,
        // with ic_bianjitx passed as the default resource.
        X.image().loadCenterImage(mContext, YStringUtils.getFirstImg(url), ivHead, R.mipmap.ic_bianjitx);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle selection and notify listeners
                childEntity.setSelect(!childEntity.isSelect());
                // The listener changes no view itself, so the icon shows the new state only when
                // this row is bound again.
                MyEventEntity entity = new MyEventEntity(YChatMyEventType.CALL_Select_GroupChatPersonList_Friend);
                entity.setData(childEntity);
                EventBus.getDefault().post(entity);
            }
        });
    }
}
