/*
 * Binds a grouped contact list in which each group header shows its title upper-cased and each
 * child row shows a name, an avatar and an add button. Row data comes from the child entity's map,
 * whose "id" and "memberId" entries decide whether the button is shown and which profile it opens.
 */
package com.elvatra.yychat.ui.phoneMailList.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.ui.chatWithFriendsInfo.ChatWithFriendsInfoActivity;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.widget.stickyheaderlayout.adapter.NoFooterAdapter;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.ChildEntity;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.GroupEntity;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Header and child layouts ignore viewType, so every group uses the same header layout and every
 * row the same child layout.
 */
public class PhoneMailListAdapter extends NoFooterAdapter {

    public PhoneMailListAdapter(Context context, ArrayList<GroupEntity> groups) {
        super(context, groups);
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_phonemail_header;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_phonemail_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupEntity groupEntity = mGroups.get(groupPosition);
        // getHeader must not be null here; a header of "a" is shown as "A".
        holder.setText(R.id.tv_header, groupEntity.getHeader().toUpperCase());
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        GroupEntity groupEntity = mGroups.get(groupPosition);
        ChildEntity itemEntity = groupEntity.getChildren().get(childPosition);
        holder.setText(R.id.tv_child, itemEntity.getChild());

        // The item data must be a String-keyed HashMap; any other type fails this cast when the
        // row is bound.
        HashMap<String, Object> data = (HashMap<String, Object>) itemEntity.getItemData();
        String logo = HashMapUtils.getString(data, "logo");
        ImageView ivHead = holder.get(R.id.iv_head);
        X.image().loadCenterImage(mContext, logo, ivHead, R.mipmap.ic_bianjitx);

        String imId = HashMapUtils.getString(data, "id");
        String memberId = HashMapUtils.getString(data, "memberId");

        TextView btnAdd = holder.get(R.id.bt_add);
        // The button shows only for an id that is neither in the contacts nor the signed-in user's
        // own IM id. Both branches set visibility because a recycled row keeps whatever the
        // previous bind left.
        if (YChatApp.getInstance_1().getContacts().getContact(imId) == null && !TextUtils.equals(imId, YChatApp.getInstance_1().getUser().getYChatImId())) {
            btnAdd.setVisibility(View.VISIBLE);
        }else {
            btnAdd.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on every bind so a recycled button opens the profile for this
        // row's ids, not an earlier row's.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ChatWithFriendsInfoActivity.class)
                        .putExtra("imid",imId)
                        .putExtra("memberId",memberId));
            }
        });
    }
}
