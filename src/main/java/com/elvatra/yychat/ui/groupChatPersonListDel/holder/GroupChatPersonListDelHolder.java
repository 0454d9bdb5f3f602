/*
 * Supplies an XRecyclerView view holder type for the group-member delete screen. Each item shows
 * one member's avatar, and a divider on its right side when it is the final item. The holder keeps
 * the list it is attached to. While binding, it uses that list to look up the item's position and
 * compare it with the size of the adapter's section 0 data.
 */
package com.elvatra.yychat.ui.groupChatPersonListDel.holder;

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

public class GroupChatPersonListDelHolder extends IViewHolder {
    /**
     * This is the list that owns this holder type. Binding needs it to find an item's position and
     * the section 0 item count.
     */
    private XRecyclerView xRecyclerView;

    public GroupChatPersonListDelHolder(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
    }

    @Override
    public int getLayout() {
        return R.layout.item_group_chat_person_list_del;
    }

    @Override
    protected XViewHolder create(View contentView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(contentView, adapter);
    }

    private class ViewHolder extends XViewHolder<ChildEntity> {
        protected ImageView ivHead;
        protected View viewRight;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View contentView) {
            ivHead = contentView.findViewById(R.id.iv_head);
            viewRight = contentView.findViewById(R.id.view_right);
        }

        @Override
        protected void onBindData(ChildEntity entity) {
            if (entity != null) {
                // only the last item of the first section shows the right divider
                int position = XRecyclerViewUtils.getPosition(xRecyclerView, entity, 0);
                // For example, with four items in section 0 the last index is 3, so only the item
                // found at position 3 gets the divider.
                if (position == xRecyclerView.getAdapter().getData(0).size() - 1) {
                    viewRight.setVisibility(View.VISIBLE);
                } else {
                    // Item views are reused, so the divider must be hidden explicitly here.
                    // Otherwise a recycled view would keep the divider from its earlier item.
                    viewRight.setVisibility(View.GONE);
                }
                // The item data must be a GroupInfoEntity.UserListBean, or this cast fails.
                GroupInfoEntity.UserListBean userListBean = (GroupInfoEntity.UserListBean) entity.getItemData();
                X.image().loadCenterImage(GroupChatPersonListDelHolder.this.mContext, userListBean.getLogo(), ivHead, R.mipmap.ic_bianjitx);
            }
        }

        @Override
        public void onClick(View v) {
        }
    }
}
