/*
 * Shows the name of each CenterTypeEntity as a single text row, reusing recycled rows through a
 * ViewHolder kept in the view tag.
 */
package com.garnevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.entity.CenterTypeEntity;

import java.util.List;

public class TaskTypeAdapter extends BaseAdapter {
    /**
     * Kept by reference and must be non-null, since getCount and getView read it directly.
     */
    List<CenterTypeEntity> hotCarEntities;
    private Context context;

    public TaskTypeAdapter(Context context, List<CenterTypeEntity> hotCarEntities) {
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
        // Ids are plain positions, not tied to the entities.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A recycled row is reused only when its tag holds this ViewHolder; otherwise item_string
        // is inflated and a new holder is attached to it.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_string, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        CenterTypeEntity hotCarEntity = hotCarEntities.get(position);
        holder.tv_name.setText(hotCarEntity.getName());

        return view;
    }

    static class ViewHolder {
        protected TextView tv_name;

        ViewHolder(View view) {
            initView(view);
        }
        private void initView(View view) {
            this.tv_name = view.findViewById(R.id.tv_name);
        }
    }
}
