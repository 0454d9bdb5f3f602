/*
 * Provides the item view for a strip of people in an XRecyclerView, showing each person's avatar.
 * A right-side view is shown only on the last item of data section 0. The holder keeps the
 * XRecyclerView it was built with so each row can find its own index and the section's size while
 * binding.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatPersonListAdd.holder;

import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.ChildEntity;
import com.renvaren.base.utils.XRecyclerViewUtils;

import java.util.HashMap;

public class BestieRangeGroupChatPersonListAddHolder extends IViewHolder {

    /**
     * Needed at bind time to look up this item's index and the adapter's section 0 data.
     */
    private XRecyclerView xRecyclerView;

    public BestieRangeGroupChatPersonListAddHolder(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
    }

    @Override
    protected XViewHolder create(View rootView, XRecyclerViewAdapter mAdapter) {
        return new ViewHolder(rootView, mAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_group_chat_person_list_add;
    }

    /**
     * Binds one ChildEntity per row; the views are looked up once in initView and reused on every
     * bind.
     */
    private class ViewHolder extends XViewHolder<ChildEntity> {

        protected ImageView ivHead;
        protected View viewRight;

        public ViewHolder(View mView, XRecyclerViewAdapter mAdapter) {
            super(mView, mAdapter);
        }

        @Override
        protected void initView(View mView) {
            ivHead = (ImageView) mView.findViewById(R.id.iv_head);
            viewRight = mView.findViewById(R.id.view_right);
        }

        @Override
        public void onClick(View mView) {
        }

        @Override
        protected void onBindData(ChildEntity mData) {
            // A null item leaves the previous bind's visibility and image in place.
            if (mData != null) {
                // The index returned here is compared with the last index of section 0. With 3
                // items, only index 2 shows viewRight, and indexes 0 and 1 hide it.
                int position = XRecyclerViewUtils.getPosition(xRecyclerView, mData, 0);
                XRecyclerViewAdapter adapter = xRecyclerView.getAdapter();
                if (position == adapter.getData(0).size() - 1) {
                    viewRight.setVisibility(View.VISIBLE);
                } else {
                    viewRight.setVisibility(View.GONE);
                }

                // The item data must be a HashMap<String, Object>, otherwise this cast throws.
                HashMap<String, Object> map = (HashMap<String, Object>) mData.getItemData();
                String backgroundPicture = HashMapUtils.getString(map, "backgroundPicture");
                // The context comes from the enclosing IViewHolder, not from the inner holder.
                X.image().loadCenterImage(BestieRangeGroupChatPersonListAddHolder.this.mContext, YStringUtils.getFirstImg(backgroundPicture), ivHead, R.mipmap.ic_bianjitx);
            }
        }
    }

}
