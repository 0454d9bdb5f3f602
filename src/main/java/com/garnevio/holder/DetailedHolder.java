/*
 * Binds one row of a commission record list, showing the creation time exactly as received, the
 * money amount and a status label.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.adapter.SubChanlAdapter;
import com.garnevio.entity.SelectCommissionEntity;
import com.garnevio.entity.channel.ChannelEntity;

public class DetailedHolder extends IViewHolder implements SubChanlAdapter.OnClickListener {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter viewAdapter) {
        return new ViewHolder(view, viewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_detailed_list;
    }

    @Override
    public void onClick(ChannelEntity channelEntity) {

    }

    private class ViewHolder extends XViewHolder<SelectCommissionEntity> {

        private TextView tvTime;
        private TextView tvPrice;
        private TextView tvType;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            tvTime = (TextView) findViewById(R.id.tv_time);
            tvPrice = (TextView) findViewById(R.id.tv_price);
            tvType = (TextView) findViewById(R.id.tv_type);
        }

        @Override
        protected void onBindData(final SelectCommissionEntity entity) {
            tvTime.setText(entity.getCreateTime());
            // Concatenating with "" makes setText take text whatever numeric type getMoney
            // returns, instead of the int overload that looks up a string resource.
            tvPrice.setText("" + entity.getMoney());
            setType(entity.getStatus());
        }

        /**
         * Status 1 shows "审核中" (under review), 2 shows "已提" and 3 shows "已拒绝" (rejected). Any
         * other value leaves tvType unchanged, so the row keeps the label from its previous bind.
         */
        private void setType(int status) {
            switch (status) {
                case 1:
                    tvType.setText("审核中");
                    break;
                case 2:
                    tvType.setText("已提");
                    break;
                case 3:
                    tvType.setText("已拒绝");
                    break;
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
