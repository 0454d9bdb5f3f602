/*
 * Supplies guild names to a spinner or list, one text row per ContractGuildListEntity. Because
 * BaseAdapter's getDropDownView falls back to getView, the open drop-down uses the same row layout
 * as the closed spinner.
 */
package com.garnevio.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.entity.ContractGuildListEntity;

import java.util.List;

public class SpinnerAdapter extends BaseAdapter {
    private Context context;
    private List<ContractGuildListEntity> list;

    /**
     * Takes an Activity but stores it as a plain Context, used only to inflate rows.
     */
    public SpinnerAdapter(Activity context, List<ContractGuildListEntity> list) {
        this.context = context;
        this.list = list;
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
        SpinnerAdapter.ViewHolder holder = null;
        // A recycled row is reused only when its tag is this adapter's holder; otherwise a new row
        // is inflated.
        if (convertView != null && convertView.getTag() instanceof SpinnerAdapter.ViewHolder) {
            holder = (SpinnerAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_spinner_itme, null);
            holder = new SpinnerAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Only the guild name is shown; no other field of the entity is read.
        final ContractGuildListEntity itemBean = list.get(position);
        holder.tvName.setText(itemBean.getGuildName());
        return convertView;
    }

    static class ViewHolder {
        private TextView tvName;
        protected TextView tv_name;

        ViewHolder(View view) {
            initView(view);
        }


        private void initView(View view) {
            // The view with id tv_name is bound to tvName, which getView writes the guild name
            // into.
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }


    }
}
