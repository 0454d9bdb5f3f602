/*
 * Binds one income record row, showing the amount with a leading plus and a currency suffix next
 * to its time text. The holder keeps no state beyond its two TextViews, and taps do nothing.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.LiveIncomeEntity;
import com.garnevio.utils.DoubleUtils;

public class LiveIncomeHolder extends IViewHolder {

    @Override
    public int getLayout() {
        return R.layout.holder_live_income;
    }

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    public class ViewHolder extends XViewHolder<LiveIncomeEntity>{

        private TextView tvTime;
        private TextView tvPrcie;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View v) {
            tvTime = (TextView)findViewById(R.id.tv_time);
            tvPrcie = (TextView)findViewById(R.id.tv_price);
        }

        @Override
        protected void onBindData(LiveIncomeEntity itemData) {
            // The money value goes through Double.valueOf and then DoubleUtils formatting. The
            // formatted string is placed between "+" and the "K币" suffix.
            tvPrcie.setText("+"+ DoubleUtils.getDoubleString(Double.valueOf(itemData.getMoney()))+"K币");
            tvTime.setText(itemData.getTime());
        }

        @Override
        public void onClick(View v) {

        }
    }
}
