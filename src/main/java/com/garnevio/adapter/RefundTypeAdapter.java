/*
 * Shows a plain list of strings, one TextView row each. Rows are recycled through a ViewHolder
 * kept in the view's tag, and item ids are simply positions.
 */
package com.garnevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnevio.R;

import java.util.List;

public class RefundTypeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; getCount reads it directly, so it must be non-null, and changes show
     * after the adapter is notified.
     */
    List<String> hotCarEntities;


    public RefundTypeAdapter(Context context, List<String> hotEn) {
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
        // inflates and tags a new one.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_string, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        String data = hotCarEntities.get(position);
        holder.tv_name.setText(data);
        return convertView;
    }


    static class ViewHolder {

        protected TextView tv_name;

        ViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {

            tv_name = view.findViewById(R.id.tv_name);
        }

    }
}
