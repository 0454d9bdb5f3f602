/*
 * List adapter that shows each MyChalEntity as a channel id label: a fixed prefix followed by
 * getNumber. A cell whose entity has isCheck set gets the yellow tag background with white text,
 * and other cells get the bg_cancle background with grey text. getData hands back the same list,
 * so the caller can flip isCheck on entries and then notify the adapter to restyle them.
 */
package com.elvatra.yychat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.MyChalEntity;

import java.util.List;

public class CreatChanlListAdapter extends BaseAdapter {


    private Context context;

    /**
     * This is the caller's list, not a copy; a null list fails on the first getCount.
     */
    List<MyChalEntity> hotCarEntities;


    public CreatChanlListAdapter(Context context, List<MyChalEntity> hotCarEntities) {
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
        // A recycled view is reused only when its tag is this ViewHolder. Otherwise
        // item_chanl_list is inflated with no parent.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chanl_list,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyChalEntity hotCarEntity = hotCarEntities.get(position);
        holder.tv_chandlid.setText("频道ID:"+hotCarEntity.getNumber());

        // Both branches set the background and the text colour, so a recycled cell never keeps the
        // style of its previous entry.
        if (hotCarEntity.isCheck()) {
            holder.tv_chandlid.setBackground(context.getResources().getDrawable(R.drawable.bg_channel_tag_yellow));
            holder.tv_chandlid.setTextColor(context.getResources().getColor(R.color.color_white));
        } else {
            holder.tv_chandlid.setBackground(context.getResources().getDrawable(R.drawable.bg_cancle));
            holder.tv_chandlid.setTextColor(context.getResources().getColor(R.color.color_99));

        }
        return convertView;
    }

    /**
     * Returns the live list that the cells are drawn from, not a copy.
     */
    public List<MyChalEntity> getData() {
        return hotCarEntities;
    }

    static class ViewHolder {
        protected TextView tv_chandlid;

        ViewHolder(View view) {

            initView(view);
        }

        private void initView(View view) {
            tv_chandlid = view.findViewById(R.id.tv_chandlid);
        }
    }


}
