/*
 * Shows one member name per row, greys the row background when the entry is marked selected, and
 * on tap broadcasts the member's user id through the default EventBus as a String.
 */
package com.garnevio.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.PuisneMemberEntity;

import org.greenrobot.eventbus.EventBus;

public class TaskMemberHolder extends IViewHolder {


    @Override
    protected ViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.header_member_list;
    }

    private class ViewHolder extends XViewHolder<PuisneMemberEntity> {
        private TextView tvName;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View root) {
            tvName = findViewById(R.id.tv_name);
        }

        @Override
        protected void onBindData(PuisneMemberEntity itemData) {
            // Both branches set a colour, so a recycled row never keeps the previous row's
            // highlight.
            if (itemData.isIscliced()) {
                this.itemView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            } else {
                this.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            tvName.setText(itemData.getName());
            this.itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // itemData here is the field inherited from XViewHolder, not the bind parameter.
            // Concatenating with "" turns the id into a String event for String subscribers.
            EventBus.getDefault().post("" + itemData.getUserId());
        }
    }
}
