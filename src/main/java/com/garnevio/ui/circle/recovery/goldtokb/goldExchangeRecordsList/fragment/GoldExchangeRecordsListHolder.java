/*
 * Turns one ShowGoldExchangeBean into a list row. The outer IViewHolder gives the adapter the row
 * layout and wraps each inflated row in a GoldRecordHolder. That inner holder looks up its five
 * views once in initView, then refills them in onBindData each time the row is bound to a record.
 */
package com.garnevio.ui.circle.recovery.goldtokb.goldExchangeRecordsList.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.circle.recovery.goldtokb.goldExchangeRecordsList.fragment.data.ShowGoldExchangeBean;

public class GoldExchangeRecordsListHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new GoldRecordHolder(itemView,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_gold_exchange_records_lis_layout;
    }
    /**
     * Each instance is tied to one row view and reuses the view references found in initView
     * across binds.
     */
    class GoldRecordHolder extends XViewHolder<ShowGoldExchangeBean>{

        ImageView case_head;
        TextView name_tv,price_tv,exchangetime_tv,gettime_tv;
        public GoldRecordHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View convertView) {
            case_head = (ImageView)convertView.findViewById(R.id.case_head);
            name_tv = (TextView)convertView.findViewById(R.id.name_tv);
            price_tv = (TextView)convertView.findViewById(R.id.price_tv);
            exchangetime_tv = (TextView)convertView.findViewById(R.id.exchangetime_tv);
            gettime_tv = (TextView)convertView.findViewById(R.id.gettime_tv);
        }

        @Override
        protected void onBindData(ShowGoldExchangeBean data) {
            // Loads the record's image URL into the round head view, centered.
            X.image().loadCenterImage(case_head,data.getImg());
            name_tv.setText(data.getName());
            // kmoney is shown as a credit with the K-coin unit, for example "12" becomes "+12K币".
            price_tv.setText("+"+data.getKmoney()+"K币");
            exchangetime_tv.setText(data.getExchangeTime());
            // isAccount "0" means the amount is not yet credited, so the label shows accountTime
            // as the expected arrival time. Any other value shows accountTime as the actual
            // arrival time.
            if(data.getIsAccount().equals("0")){
                gettime_tv.setText("预计到账时间:"+data.getAccountTime());
            }else{
                gettime_tv.setText("到账时间"+data.getAccountTime());
            }
        }

        /**
         * Rows do nothing when clicked.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
