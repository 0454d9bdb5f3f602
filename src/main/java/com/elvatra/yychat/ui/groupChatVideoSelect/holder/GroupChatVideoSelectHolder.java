/*
 * Binds rows of ChildEntity items in an XRecyclerView, each showing a member's avatar from its
 * UserListBean logo. The holder keeps the XRecyclerView it was built for. At bind time each row
 * looks up its own position in data set 0 and shows the trailing right-hand view only when it is
 * the last entry. Tapping a row does nothing.
 */
package com.elvatra.yychat.ui.groupChatVideoSelect.holder;

import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.ChildEntity;
import com.renvaren.base.utils.XRecyclerViewUtils;

public class GroupChatVideoSelectHolder extends IViewHolder {
    /**
     * Used during binding both to find the row's position and to read the size of adapter data set
     * 0. It must be the same view whose adapter uses this holder.
     */
    private XRecyclerView xRecyclerView;

    public GroupChatVideoSelectHolder(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter xRecyclerViewAdapter) {
        return new ViewHolder(view, xRecyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_group_chat_person_list_add;
    }

    private class ViewHolder extends XViewHolder<ChildEntity> {
        protected ImageView ivHead;
        protected View viewRight;

        public ViewHolder(View itemView, XRecyclerViewAdapter xRecyclerViewAdapter) {
            super(itemView, xRecyclerViewAdapter);
        }

        @Override
        protected void initView(View itemView) {
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            viewRight = itemView.findViewById(R.id.view_right);
        }

        @Override
        protected void onBindData(ChildEntity entity) {
            if (entity != null) {
                // Example: with five entries in data set 0, only the entry whose position comes
                // back as 4 shows view_right. With one entry, that only row shows it.
                int position = XRecyclerViewUtils.getPosition(xRecyclerView, entity, 0);
                if (position == xRecyclerView.getAdapter().getData(0).size() - 1) {
                    viewRight.setVisibility(View.VISIBLE);
                } else {
                    viewRight.setVisibility(View.GONE);
                }

                // The cast assumes the item data is a GroupInfoEntity.UserListBean. Any other type
                // throws ClassCastException here.
                GroupInfoEntity.UserListBean itemData = (GroupInfoEntity.UserListBean) entity.getItemData();
                X.image().loadCenterImage(GroupChatVideoSelectHolder.this.mContext, itemData.getLogo(), ivHead, R.mipmap.ic_bianjitx);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

}
