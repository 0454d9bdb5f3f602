/*
 * Renders each spec value as a text tile whose style shows whether that value is checked. It only
 * reads the isCheck flag; SpecAdapter sets the flags on the shared beans and then calls
 * notifyDataSetChanged here so the tiles restyle. Unchecked tiles use bg_cancle with black text,
 * and checked tiles use bg_channel_tag_yellow with white text.
 */
package com.garnevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.entity.SpecEntity;

import java.util.List;

public class SpecListAdapter extends BaseAdapter {
    List<SpecEntity.SpevValueListBean> hotCarEntities;
    private Context context;

    public SpecListAdapter(Context context, List<SpecEntity.SpevValueListBean> hotCarEntities) {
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
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img_spec_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final SpecEntity.SpevValueListBean checkEntity = hotCarEntities.get(position);


        // Both branches set background and text colour, because a recycled tile may still carry
        // the other state's styling.
        if (!checkEntity.isCheck()) {
            holder.tv_sure.setBackground(context.getResources().getDrawable(R.drawable.bg_cancle));
            holder.tv_sure.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.tv_sure.setBackground(context.getResources().getDrawable(R.drawable.bg_channel_tag_yellow));
            holder.tv_sure.setTextColor(context.getResources().getColor(R.color.white));
        }
        // Text is set on every bind, so a recycled tile never keeps the previous value's label.
        holder.tv_sure.setText(checkEntity.getItem());

        return convertView;
    }

    static class ViewHolder {
        protected TextView tv_sure;

        ViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {
            tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        }

    }
}
