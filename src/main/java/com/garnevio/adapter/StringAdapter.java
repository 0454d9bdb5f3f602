/*
 * Shows one text row per item bean of a goods-info entity, each row holding only that bean's
 * getItem() text. The list is held by reference, so changes its owner makes appear once the owner
 * calls notifyDataSetChanged on this adapter.
 */
package com.garnevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.entity.GoodsInfoEntity;

import java.util.List;

public class StringAdapter extends BaseAdapter {
    List<GoodsInfoEntity.ItemListBean> hotCarEntities;
    private Context context;

    public StringAdapter(Context context, List<GoodsInfoEntity.ItemListBean> hotCarEntities) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The cached holder is reused only when the recycled view is tagged with one; otherwise a
        // fresh row is inflated and tagged.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_string, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final GoodsInfoEntity.ItemListBean checkEntity = hotCarEntities.get(position);
        // Text is set on every bind, so a recycled row never keeps the previous item's label.
        holder.tv_name.setText(checkEntity.getItem());

        return convertView;
    }

    static class ViewHolder {
        protected TextView tv_name;

        ViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }

    }
}
