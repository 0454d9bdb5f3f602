/*
 * Shows one reward record in a list: its source text, creation time, and amount with a currency
 * label chosen by money type. The holder only binds data, and a tap does nothing.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.RewardListEntity;

//打赏记录列表holder
public class RewardListHolder extends IViewHolder {


    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        // Row layout; it must contain msg_tv, time_tv and num_tv.
        return R.layout.holder_rewardlist;
    }


    public class ViewHolder extends XViewHolder<RewardListEntity> {

        private TextView msg_tv;
        private TextView time_tv;
        private TextView num_tv;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            msg_tv = findViewById(R.id.msg_tv);
            time_tv = findViewById(R.id.time_tv);
            num_tv = findViewById(R.id.num_tv);
        }

        @Override
        protected void onBindData(RewardListEntity data) {
            msg_tv.setText(data.getSourceInfo());
            time_tv.setText(data.getCreateTime());
            // Money type 1 adds "K豆" and any other value adds "K币", e.g. 50 with type 1 shows
            // "50K豆" and 50 with type 2 shows "50K币".
            num_tv.setText(data.getMoney() + (data.getMoneyType() == 1 ? "K豆" : "K币"));
        }

        @Override
        public void onClick(View v) {

        }
    }
}
