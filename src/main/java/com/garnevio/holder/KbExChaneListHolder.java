/*
 * Binds KbExChangeListEntity rows as a record of K豆 amounts. Each row shows the source text, the
 * creation time and a signed amount whose colour follows moneyStatus. Tapping a row does nothing.
 */
package com.garnevio.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.KbExChangeListEntity;

public class KbExChaneListHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    public class ViewHolder extends XViewHolder<KbExChangeListEntity> {


        private TextView msg_tv;
        private TextView num_tv;
        private TextView time_tv;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            msg_tv = (TextView) findViewById(R.id.msg_tv);
            time_tv = (TextView) findViewById(R.id.time_tv);
            num_tv = (TextView) findViewById(R.id.num_tv);
        }

        @Override
        protected void onBindData(KbExChangeListEntity entity) {
            msg_tv.setText(entity.getSourceInfo());
            time_tv.setText(entity.getCreateTime());
            // Status 1 shows a blue credit, so kdMoney 5 gives "+5K豆". Status 2 shows a dark
            // debit, "-5K豆". Any other status leaves num_tv as it was, so a recycled row keeps the
            // previous item's text and colour.
            switch (entity.getMoneyStatus()) {
                case 1:
                    num_tv.setTextColor(Color.parseColor("#0B69FF"));
                    num_tv.setText("+" +(entity.getKdMoney())+"K豆");
                    break;
                case 2:
                    num_tv.setTextColor(Color.parseColor("#1d1d1d"));
                    num_tv.setText("-" +(entity.getKdMoney())+"K豆");
                    break;
            }
        }

        /**
         * Left empty, so tapping a row starts nothing.
         */
        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public int getLayout() {
        return R.layout.holder_rewardlist;
    }
}
