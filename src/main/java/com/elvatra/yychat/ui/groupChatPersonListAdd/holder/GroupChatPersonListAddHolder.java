/*
 * Binds each selected friend, held as a ChildEntity, to a cell in an XRecyclerView strip that
 * shows the friend's avatar. The holder keeps the list it serves so each cell can find its own
 * position. A divider on the right shows only on the last cell.
 */
package com.elvatra.yychat.ui.groupChatPersonListAdd.holder;

import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.ChildEntity;
import com.renvaren.base.utils.XRecyclerViewUtils;

public class GroupChatPersonListAddHolder extends IViewHolder {
    /**
     * This list is the one the cells belong to; it is used to find a cell's position and the size
     * of data section 0.
     */
    private XRecyclerView xRecyclerView;

    public GroupChatPersonListAddHolder(XRecyclerView xRecyclerView){
        this.xRecyclerView=xRecyclerView;
    }
    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_group_chat_person_list_add;
    }

    /**
     * The inner class can reach the outer holder's list and its mContext.
     */
    private class ViewHolder extends XViewHolder<ChildEntity> {

        protected ImageView ivHead;
        protected View viewRight;

        public ViewHolder(View v, XRecyclerViewAdapter adapter) {
            super(v, adapter);
        }

        @Override
        protected void initView(View view) {
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            viewRight = view.findViewById(R.id.view_right);
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        protected void onBindData(ChildEntity entity) {
            if (entity != null) {
                // Section 0 is searched because the strip keeps its data there. With three entries
                // at positions 0, 1 and 2, only position 2 shows the right divider.
                int position = XRecyclerViewUtils.getPosition(xRecyclerView, entity, 0);
                if(position == xRecyclerView.getAdapter().getData(0).size()-1){
                    viewRight.setVisibility(View.VISIBLE);
                }else{
                    viewRight.setVisibility(View.GONE);
                }
                // The cast needs each entity's item data to be a FriendEntity.DetailsListBean, the
                // same type the grouped friend adapter uses.
                FriendEntity.DetailsListBean itemData = (FriendEntity.DetailsListBean) entity.getItemData();
                X.image().loadCenterImage(GroupChatPersonListAddHolder.this.mContext, itemData.getUserLogo(),ivHead, R.mipmap.ic_bianjitx);
            }
        }
    }
}
