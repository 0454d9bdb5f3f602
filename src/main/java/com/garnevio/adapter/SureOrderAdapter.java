/*
 * Binds order goods entries to ListView rows showing each item's logo, name, price and quantity.
 * Rows are reused through convertView, with a ViewHolder stored in the view's tag so the child
 * views are looked up only when a row is first inflated.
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
import com.garnevio.entity.GetOrderEntity;

import java.util.List;

public class SureOrderAdapter extends BaseAdapter {
    /**
     * Kept by reference and must be non-null, since getCount and getView read it without a check.
     */
    List<GetOrderEntity.OrderGoodsDTOSBean> hotCarEntities;
    private Context context;

    public SureOrderAdapter(Context context, List<GetOrderEntity.OrderGoodsDTOSBean> hotCarEntities) {
        this.context = context;
        this.hotCarEntities = hotCarEntities;
    }


    @Override
    public int getCount() {
        return hotCarEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return hotCarEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so an id follows the row index rather than the goods entry
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A recycled row is reused only when its tag holds this ViewHolder type; any other view is
        // replaced by a freshly inflated row.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_goods_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        GetOrderEntity.OrderGoodsDTOSBean hotCarEntity = hotCarEntities.get(position);
        X.image().loadCenterImage(context, hotCarEntity.getGoodsLogo(), holder.img_logo);
        holder.tv_name.setText(hotCarEntity.getGoodsName());
        // Price is shown with a "￥" prefix and quantity as "X" plus the count, e.g. num 2 becomes
        // "X2".
        holder.tv_price.setText("￥"+ hotCarEntity.getGoodsPrice());
        holder.tv_num.setText("X"+ hotCarEntity.getNum());
        return view;
    }

    static class ViewHolder {
        protected ImageView img_logo;
        protected TextView tv_name;
        protected TextView tv_price;
        protected TextView tv_num;

        ViewHolder(View view) {
            initView(view);
        }
        private void initView(View view) {
            this.img_logo = view.findViewById(R.id.img_logo);
            this.tv_name = view.findViewById(R.id.tv_name);
            this.tv_price = view.findViewById(R.id.tv_price);
            this.tv_num = view.findViewById(R.id.tv_num);

        }
    }
}
