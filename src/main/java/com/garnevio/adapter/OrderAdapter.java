/*
 * Lists the goods of an order in a BaseAdapter, one row per OrderGoodsDTOSBean, showing its logo,
 * name, price and quantity. Rows are recycled through a ViewHolder stored in the view's tag. The
 * logo is loaded through the framework's image loader on every bind.
 */
package com.garnevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.garnevio.R;
import com.garnevio.entity.OrderDetailEntity;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; getCount reads it directly, so it must be non-null, and changes show
     * after the adapter is notified.
     */
    List<OrderDetailEntity.OrderGoodsDTOSBean> hotCarEntities;


    public OrderAdapter(Context context, List<OrderDetailEntity.OrderGoodsDTOSBean> hotEn) {
        super();
        this.context = context;
        this.hotCarEntities = hotEn;

    }

    @Override
    public int getCount() {
        return hotCarEntities.size();
    }

    @Override
    public Object getItem(int i) {
        return hotCarEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses a recycled row only when its tag holds this class's ViewHolder; otherwise it
        // inflates and tags a new row.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        OrderDetailEntity.OrderGoodsDTOSBean data = hotCarEntities.get(position);
        // Loads into the reused ImageView on every bind, so a recycled row is given this item's
        // logo rather than keeping the previous one.
        X.image().loadCenterImage(context,data.getGoodsLogo(),holder.imgLogo);
        // Values are joined as strings: num 2 shows "X2", and a goods price of 9.9 shows "￥9.9".
        holder.tvCount.setText("X"+data.getNum());
        holder.tvPrice.setText("￥"+data.getGoodsPrice());
        holder.tvName.setText(data.getGoodsName());
        return convertView;
    }


    static class ViewHolder {

        protected ImageView imgLogo;
        protected TextView tvName;
        protected TextView tvPrice;
        protected TextView tvCount;

        ViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {

            imgLogo = view.findViewById(R.id.img_logo);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvCount = view.findViewById(R.id.tv_count);
        }

    }
}
