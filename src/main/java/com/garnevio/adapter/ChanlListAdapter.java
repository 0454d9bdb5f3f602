/*
 * Lists MyChalEntity entries as one text cell each, showing "name:number" and highlighting entries
 * whose check flag is set. Rows are reused through a ViewHolder kept in the view tag. getData
 * exposes the same list the adapter reads, so a caller can flip check flags and then refresh to
 * restyle rows.
 */
package com.garnevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnevio.R;
import com.elvatra.yychat.entity.MyChalEntity;

import java.util.List;

public class ChanlListAdapter extends BaseAdapter {

    private Context context;
    List<MyChalEntity> hotCarEntities;

    public ChanlListAdapter(Context context, List<MyChalEntity> hotCarEntities) {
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
        ViewHolder holder;
        // A view whose tag is not a ViewHolder is not reused; a fresh item_chanl_list row is
        // inflated in its place.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chanl_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        MyChalEntity entity = hotCarEntities.get(position);
        holder.tv_chandlid.setText(entity.getName() + ":" + entity.getNumber());
        // Both branches set the background and the text colour, so a recycled cell never keeps the
        // styling of the entry it showed before. Checked entries get the yellow tag background
        // with white text, and the rest get bg_cancle with color_99.
        if (entity.isCheck()) {
            holder.tv_chandlid.setBackground(context.getResources().getDrawable(R.drawable.bg_channel_tag_yellow));
            holder.tv_chandlid.setTextColor(context.getResources().getColor(R.color.color_white));
        } else {
            holder.tv_chandlid.setBackground(context.getResources().getDrawable(R.drawable.bg_cancle));
            holder.tv_chandlid.setTextColor(context.getResources().getColor(R.color.color_99));
        }
        return convertView;
    }

    static class ViewHolder {
        protected TextView tv_chandlid;

        ViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {
            tv_chandlid = (TextView) view.findViewById(R.id.tv_chandlid);
        }
    }

    public List<MyChalEntity> getData() {
        return hotCarEntities;
    }
}
