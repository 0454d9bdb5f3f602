/*
 * Shows one gift order per recycler row, built from an equityOrderDetailEntity. The framework
 * calls create to wrap the row inflated from getLayout in the inner ViewHolder. initView looks up
 * the child views, and onBindData fills them with the order number, goods image, name, formatted
 * price and time. The row has two tap paths: the button opens LogisticsActivity with shipping
 * extras, and the holder's own onClick opens OrderDetailActivity with the whole entity.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.equityOrderDetailEntity;
import com.garnevio.ui.my.shop.logistics.LogisticsActivity;
import com.garnevio.ui.my.team.orderDetail.OrderDetailActivity;
import com.garnevio.utils.DoubleUtils;

import java.io.Serializable;

public class GiftListHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.header_gift_list;
    }
    /**
     * Keeps references to the row's child views so that onBindData can fill them without searching
     * the view tree again for each item.
     */
    public class ViewHolder extends XViewHolder<equityOrderDetailEntity>{
        private TextView orderNum;
        private ImageView img;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvTime;
        private TextView tvBtn;
        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            orderNum = (TextView) view.findViewById(R.id.order_num);
            img = (ImageView) view.findViewById(R.id.img_logo);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvBtn = (TextView) view.findViewById(R.id.tv_btn);
        }

        @Override
        protected void onBindData(equityOrderDetailEntity itemData) {
            orderNum.setText(itemData.getOrderNo());
            X.image().loadCenterImage(mContext,itemData.getGoodsImgs(),img);
            tvName.setText(itemData.getGoodsName());
            // The pay amount goes through Double.valueOf before DoubleUtils formats it, so the
            // text shown is the formatted number and not the raw value.
            tvPrice.setText(DoubleUtils.getDoubleString(Double.valueOf(itemData.getPayMoney())));
            tvTime.setText(itemData.getCreateTime());
            // A new listener replaces the old one on every bind. It captures this call's itemData,
            // so a recycled row always opens logistics for the item it currently shows.
            tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        Intent intent = new Intent(mContext, LogisticsActivity.class);
                        // LogisticsActivity reads these extras by key, so the key strings here
                        // must match the ones it reads.
                        intent.putExtra("type",2);
                        intent.putExtra("img",itemData.getGoodsImgs());
                        intent.putExtra("address",itemData.getAddress());
                        intent.putExtra("logisticsAbbreviation",itemData.getLogisticsAbbreviation());
                        intent.putExtra("logisticsNo",itemData.getLogisticsNo());
                        mContext.startActivity(intent);
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Uses the inherited itemData, not a parameter. The cast throws ClassCastException if
            // the entity does not implement Serializable.
            mContext.startActivity(new Intent(mContext, OrderDetailActivity.class).putExtra("data",(Serializable) itemData));
        }
    }
}
