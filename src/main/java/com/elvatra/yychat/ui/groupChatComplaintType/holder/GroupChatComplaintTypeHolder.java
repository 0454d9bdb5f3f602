/*
 * Binds one complaint category row from a map of fields, showing its name and hiding the divider
 * on the final row. A tap opens the complaint info screen with the group id given at construction
 * and the row's id value as causeId. The XRecyclerView reference is kept only to find the row's
 * position and the total item count.
 */
package com.elvatra.yychat.ui.groupChatComplaintType.holder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.ui.groupChatComplaintInfo.GroupChatComplaintInfoActivity;
import com.elvatra.yychat.utils.HashMapUtils;
import com.renvaren.base.utils.XRecyclerViewUtils;

import java.util.HashMap;

public class GroupChatComplaintTypeHolder extends IViewHolder {

    private XRecyclerView xRecyclerView;
    private String groupId;

    /**
     * One instance creates every row view holder, so all rows share this groupId.
     */
    public GroupChatComplaintTypeHolder(XRecyclerView xRecyclerView, String groupId){
        this.xRecyclerView = xRecyclerView;
        this.groupId = groupId;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_group_chat_complaint_type;
    }

    private class ViewHolder extends XViewHolder<HashMap<String, Object>> {
        protected TextView tvName;
        protected LinearLayout llItem;
        protected View viewLine;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View v) {
            // itemData is the map bound to this row; its id key becomes causeId, while groupId
            // comes from the enclosing holder.
            GroupChatComplaintTypeHolder.this.mContext.startActivity(new Intent(GroupChatComplaintTypeHolder.this.mContext, GroupChatComplaintInfoActivity.class)
                    .putExtra("groupId", groupId)
                    .putExtra("causeId", HashMapUtils.getString(itemData, "id")));
        }

        @Override
        protected void initView(View itemView) {
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            viewLine = itemView.findViewById(R.id.view_line);
        }

        @Override
        protected void onBindData(HashMap<String, Object> itemData) {
            if(itemData != null) {
                tvName.setText(HashMapUtils.getString(itemData, "name"));
                // The position is looked up from the data object itself and compared with the size
                // of data section 0.
                int position = XRecyclerViewUtils.getPosition(xRecyclerView, itemData);
                // With four items only position 3 equals 4 - 1 and loses its divider. Both
                // branches set visibility because row views are recycled, and a view hidden as the
                // last row would otherwise stay hidden when reused higher up.
                if(position == xRecyclerView.getAdapter().getData(0).size() -1) {
                    viewLine.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
