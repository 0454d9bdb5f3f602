/*
 * Backs the left-hand list of top-level categories; each row shows a category name styled by the
 * entry's getIsc flag. Views are recycled through a ViewHolder kept in each row's tag. The flag
 * lives in the data objects, so code that changes it must call notifyDataSetChanged for rows to
 * repaint.
 */
package com.velvotra.alltab.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvotra.R;
import com.velvotra.alltab.data.ClassifiyEntity;

import java.util.List;

public class AllTypeLeftAdapter extends BaseAdapter {

    private List<ClassifiyEntity.Data> list;
    private Context context;

    public AllTypeLeftAdapter(Context context,List<ClassifiyEntity.Data> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Returns the adapter's own list, not a copy, so flag changes on its entries show on the next
     * refresh.
     */
    public List<ClassifiyEntity.Data> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.holder_all_type_left_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        ClassifiyEntity.Data item = list.get(position);
        // A flagged row gets the color_fa background and #ff6252 text; any other row gets a white
        // background and #1d1d1d text. Both branches hide the line view and set every styled
        // property, so a recycled row never keeps the previous row's colors.
        if (item.getIsc()) {
            holder.viewLine.setVisibility(View.GONE);
            holder.viewGroup.setBackgroundResource(R.color.color_fa);

            holder.textName.setTextColor(Color.parseColor("#ff6252"));
        } else {
            holder.viewLine.setVisibility(View.GONE);
            holder.viewGroup.setBackgroundResource(R.color.white);

            holder.textName.setTextColor(Color.parseColor("#1d1d1d"));

        }
        holder.textName.setText(item.getCategoryName());
        return convertView;
    }

    private class ViewHolder {
        protected View viewLine;
        protected TextView textName;
        protected View viewGroup;

        ViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {
            viewLine = view.findViewById(R.id.view_line);
            textName = (TextView) view.findViewById(R.id.text_name);
            // The row's root view is the one whose background is recolored.
            viewGroup = view;
        }
    }

}
