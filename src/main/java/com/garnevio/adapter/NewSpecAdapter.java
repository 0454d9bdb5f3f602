/*
 * Lists goods spec groups, each showing its name above a nested grid of its values, and records
 * which value the user picks in each group. A pick is written onto that group's SpecDTO as
 * clickId, the value index as a decimal string, and clickName, in the form "name:value". After
 * every pick the whole group list is posted on the default EventBus, so subscribers can read all
 * current choices at once.
 */
package com.garnevio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.GridViewForScrollView;
import com.garnevio.R;
import com.garnevio.entity.GoodsSpecEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewSpecAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so picks are written into the caller's own SpecDTO objects.
     */
    List<GoodsSpecEntity.SpecDTO> hotCarEntities;


    public NewSpecAdapter(Context context, List<GoodsSpecEntity.SpecDTO> hotEn) {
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
        // inflates a new row and tags it.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img_spec, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        GoodsSpecEntity.SpecDTO data = hotCarEntities.get(position);
        holder.tv_name.setText(data.getName());

        // A new inner adapter is built on every bind, so its highlight is taken from the clickId
        // stored on the SpecDTO, which with clickName holds the choice that persists.
        NewSpecListAdapter customQuAdapter = new NewSpecListAdapter(context, data.getValue());
        // clickId is parsed as an int, so it must be either empty or a decimal index into the
        // value list.
        if (!TextUtils.isEmpty(data.getClickId())) {
            customQuAdapter.setHolderClick(Integer.parseInt(data.getClickId()));
        }
        holder.gridview.setAdapter(customQuAdapter);
        holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Sets the highlight index first; the notifyDataSetChanged at the end of this
                // handler redraws the grid with it.
                customQuAdapter.setHolderClick(i);

                // Only k == i matches, so the pick is written once when i falls within the value
                // list; for example, group "Color" picking index 1 of [Red, Blue] stores clickId
                // "1" and clickName "Color:Blue".
                for(int k=0;k<hotCarEntities.get(position).getValue().size();k++){
                    if(k == i){
                        hotCarEntities.get(position).setClickId(""+i);
                        hotCarEntities.get(position).setClickName(hotCarEntities.get(position).getName()+":"+hotCarEntities.get(position).getValue().get(i));
                    }
                }
                // Posts the whole group list, not just the group that changed, so a subscriber
                // sees the choices of every group.
                EventBus.getDefault().post(hotCarEntities);
                customQuAdapter.notifyDataSetChanged();
            }
        });

        return convertView;
    }


    static class ViewHolder {

        protected GridView gridview;
        protected TextView tv_name;

        ViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {
            gridview = (GridViewForScrollView) view.findViewById(R.id.gridview);
            tv_name = view.findViewById(R.id.tv_name);

        }

    }
}
