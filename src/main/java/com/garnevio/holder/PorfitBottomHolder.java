/*
 * Displays one row of a profit record list: time, name, amount and count. create builds a
 * ViewHolder whose initView looks up the four text views once. onBindData then fills them from a
 * PorfitBottomEntity, with fallbacks when the amount or the count is missing. Both tap handlers
 * are empty.
 */
package com.garnevio.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.PorfitBottomEntity;

public class PorfitBottomHolder extends IViewHolder implements
        View.OnClickListener {

    protected View rootView;
    private String id;

    @Override
    public int getLayout() {
        return R.layout.holder_porfit_bottom;
    }

    public void setId(String id) {
        this.id = id;
    }


    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void onClick(View v) {

    }

    private void initView(View view) {
    }


    public class ViewHolder extends XViewHolder<PorfitBottomEntity> {

        protected TextView tvTime;
        protected TextView tvName;
        protected TextView tvPrice;
        protected TextView tvNum;

        @Override
        public void onClick(View v) {

        }

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }

        @Override
        protected void onBindData(PorfitBottomEntity data) {

            // Shows characters from index 5 up to, but not including, index 11 of the creation
            // time, so the string must be at least 11 characters long or substring throws
            // StringIndexOutOfBoundsException.
            tvTime.setText(data.getCreateTime().substring(5, 11));
            tvName.setText(data.getName());
            // A null or empty money value falls back to the open value, so the price view is set
            // on every bind and never keeps a recycled row's amount.
            if (!TextUtils.isEmpty(data.getMoney())) {
                tvPrice.setText(data.getMoney());
            }
            else {
                tvPrice.setText(data.getOpen());
            }
            // A null or empty number is shown as "1", treating a record without a count as a
            // single item.
            if (!TextUtils.isEmpty(data.getNumber())) {
                tvNum.setText(data.getNumber());
            }
            else {
                tvNum.setText("1");
            }



        }


    }

}
