/*
 * Binds rows of an XRecyclerView whose items are ChildEntity wrappers around group member records,
 * loading each member's head image. The holder keeps the list view so that a row can look up its
 * own position. It compares that position with the size of data section 0 and shows the trailing
 * view only on the final row.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatPersonListDel.holder;

import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.BestieRangeGroupInfoEntity;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.ChildEntity;
import com.renvaren.base.utils.XRecyclerViewUtils;

public class BestieRangeGroupChatPersonListDelHolder extends IViewHolder {
    /**
     * Used at bind time to find the item's position and to read the adapter's section 0 data.
     */
    private XRecyclerView xRecyclerView;

    public BestieRangeGroupChatPersonListDelHolder(XRecyclerView xRecyclerView) {
        super();
        this.xRecyclerView = xRecyclerView;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter recyclerAdapter) {
        return new ViewHolder(itemView, recyclerAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_group_chat_person_list_del;
    }

    private class ViewHolder extends XViewHolder<ChildEntity> {
        protected ImageView ivHead;
        protected View viewRight;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            viewRight = itemView.findViewById(R.id.view_right);
        }

        @Override
        protected void onBindData(ChildEntity itemData) {
            // A null item leaves the row's previous image and visibility as they were.
            if(itemData != null) {
                // Show the right-hand view only on the last item
                int customerPosition = XRecyclerViewUtils.getPosition(BestieRangeGroupChatPersonListDelHolder.this.xRecyclerView, itemData, 0);
                // With four items in section 0, only position 3 matches 4 - 1 and becomes VISIBLE.
                // Every other row is set to GONE, which also clears state left over from a
                // recycled row.
                if(customerPosition == BestieRangeGroupChatPersonListDelHolder.this.xRecyclerView.getAdapter().getData(0).size() - 1) {
                    viewRight.setVisibility(View.VISIBLE);
                }else{
                    viewRight.setVisibility(View.GONE);
                }

                // The item data must be a member record; any other payload fails this cast.
                final BestieRangeGroupInfoEntity.UserListBean childData = (BestieRangeGroupInfoEntity.UserListBean) itemData.getItemData();

                String url = childData.getBackgroundPicture();
                X.image().loadCenterImage(BestieRangeGroupChatPersonListDelHolder.this.mContext, YStringUtils.getFirstImg(url), ivHead, R.mipmap.ic_bianjitx);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
