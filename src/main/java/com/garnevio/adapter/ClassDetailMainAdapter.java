/*
 * Shows the category column for ClassifiyEntity.Data entries, one text row each. The selected
 * category (getIsc true) is drawn on a color_fa background in blue text, and the rest on white in
 * dark text. getList returns the live list, so a caller can change which entry is selected and
 * then refresh.
 */
package com.garnevio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.entity.ClassifiyEntity;

import java.util.List;

public class ClassDetailMainAdapter extends BaseAdapter {

    private Context context;
    private List<ClassifiyEntity.Data> list;


    public ClassDetailMainAdapter(Context context, List<ClassifiyEntity.Data> list) {
        this.context = context;
        this.list = list;

    }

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
        // Here any non-null recycled view is taken to carry a ViewHolder tag, which holds while
        // the list only gets back views this method created.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_left_classify, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ClassifiyEntity.Data entity = list.get(position);
        // The divider line is hidden in both states; only the row background and the text colour
        // mark the selection, and both are set on every call because rows are reused.
        if (entity.getIsc()) {
            holder.viewLine.setVisibility(View.GONE);
            holder.viewGroup.setBackgroundResource(R.color.color_fa);
            holder.textName.setTextColor(Color.parseColor("#0b69ff"));
        } else {
            holder.viewLine.setVisibility(View.GONE);
            holder.viewGroup.setBackgroundResource(R.color.color_white);
            holder.textName.setTextColor(Color.parseColor("#1d1d1d"));
        }
        holder.textName.setText(entity.getCategoryName());
        return convertView;
    }

    private class ViewHolder {
        protected View viewGroup;
        protected TextView textName;
        protected View viewLine;

        ViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {
            viewLine = view.findViewById(R.id.view_line);
            textName = (TextView) view.findViewById(R.id.text_name);
            // The row root itself is kept so the background of the whole row can be recoloured.
            viewGroup = view;
        }
    }
}
