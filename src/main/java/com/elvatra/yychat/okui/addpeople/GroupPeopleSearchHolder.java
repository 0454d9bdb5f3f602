/*
 * Binds one row of the search-results list and passes taps back to the activity through a listener
 * rather than EventBus. The listener must be set through searchItemOnClickListener before any row
 * is tapped, because onClick calls it directly. The activity then finds the tapped person in the
 * full list and posts the selection event from there.
 */
package com.elvatra.yychat.okui.addpeople;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.AllFriendsList;

class GroupPeopleSearchHolder extends IViewHolder {
    /**
     * Shared by every Holder this factory creates, because Holder is an inner class that reads
     * this outer field.
     */
    private searchItemOnClickListener searchItemOnClickListener;

    @Override
    public int getLayout() {
        return R.layout.header_group_add_people_search;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new Holder(view, adapter);
    }

    public void searchItemOnClickListener(GroupPeopleSearchHolder.searchItemOnClickListener searchItemOnClickListener) {
        this.searchItemOnClickListener = searchItemOnClickListener;
    }

    public interface searchItemOnClickListener {
        void onClick(int position);
    }

    public class Holder extends XViewHolder<AllFriendsList> {
        private ImageView imgHead;
        private TextView tvName;
        private TextView tvisSelect;

        public Holder(View itemView, XRecyclerViewAdapter mAdapter) {
            super(itemView, mAdapter);
        }

        @Override
        protected void initView(View view) {
            imgHead = view.findViewById(R.id.img_head);
            tvName = view.findViewById(R.id.tv_name);
            tvisSelect = view.findViewById(R.id.tv_isSelect);
        }

        @Override
        protected void onBindData(AllFriendsList data) {
            X.image().loadCircleImage(imgHead, data.getImgPath());
            tvName.setText(data.getNickname());
            // Any isGroup value other than "0" is labeled as chosen, the same as a checked friend,
            // so search results show group members and picked friends alike.
            if (data.getIsGroup().equals("0")) {
                if (data.isCheck()) {
                    tvisSelect.setText("已选");
                } else {
                    tvisSelect.setText("");
                }
            } else {
                tvisSelect.setText("已选");
            }
        }


        @Override
        public void onClick(View v) {
            searchItemOnClickListener.onClick(position);
        }
    }
}
