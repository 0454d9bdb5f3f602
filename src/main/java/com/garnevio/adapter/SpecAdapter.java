/*
 * Lists spec groups, each row showing a group name above a nested grid of that group's values
 * rendered by SpecListAdapter. Tapping a value makes it the group's only checked value, posts the
 * whole group list on the default EventBus so subscribers can read the new choices, and then
 * refreshes the nested grid. Check state lives on the value beans themselves, so it survives
 * scrolling and rebinding.
 */
package com.garnevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.GridViewForScrollView;
import com.garnevio.R;
import com.garnevio.entity.SpecEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecAdapter extends BaseAdapter {
    List<SpecEntity> hotCarEntities;
    private Context context;

    public SpecAdapter(Context context, List<SpecEntity> hotCarEntities) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img_spec, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final SpecEntity checkEntity = hotCarEntities.get(position);
        holder.tv_name.setText(checkEntity.getName());
        // A new inner adapter is built on each bind over the entity's own value list, so the grid
        // always reflects the beans' current check flags.
        final SpecListAdapter specListAdapter = new SpecListAdapter(context, checkEntity.getSpevValueList());
        holder.gridview.setAdapter(specListAdapter);

        holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Enforces one choice per group: for values S, M and L and a tap at pos 1, M is
                // set true while S and L are set false.
                for (int i = 0; i < hotCarEntities.get(position).getSpevValueList().size(); i++) {
                    if (pos == i) {
                        hotCarEntities.get(position).getSpevValueList().get(i).setCheck(true);

                    } else {
                        hotCarEntities.get(position).getSpevValueList().get(i).setCheck(false);

                    }
                }

                // The outer list is posted rather than the tapped group, so subscribers must scan
                // every group for its checked value.
                EventBus.getDefault().post(hotCarEntities);
                specListAdapter.notifyDataSetChanged();


            }
        });

        return convertView;
    }

    static class ViewHolder {
        protected TextView tv_name;
        protected GridView gridview;

        ViewHolder(View view) {
            initView(view);
        }
        private void initView(View view) {
            // The layout's gridview must be a GridViewForScrollView, or this cast throws
            // ClassCastException.
            gridview = (GridViewForScrollView) view.findViewById(R.id.gridview);
            tv_name = (TextView) view.findViewById(R.id.tv_name);

        }

    }
}
