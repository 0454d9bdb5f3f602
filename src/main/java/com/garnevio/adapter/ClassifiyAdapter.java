/*
 * Backs a list or grid with category entries, one row per element of the supplied list, each
 * showing a circular image loaded from the entry's image path and the category name. getView
 * reuses a recycled row only when its tag holds this adapter's ViewHolder; otherwise it inflates
 * item_img_head and stores a new holder in the tag.
 */
package com.garnevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.garnevio.R;
import com.garnevio.entity.ClassifiyEntity;

import java.util.List;

public class ClassifiyAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list object itself, not a copy, so it must be non-null before the view asks for
     * a count, and later changes by the caller show only after the adapter is notified.
     */
    List<ClassifiyEntity.Data> hotCarEntities;


    public ClassifiyAdapter(Context context, List<ClassifiyEntity.Data> hotCarEntities) {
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
        // The item id is just the position, so ids do not stay with an entry across insertions or
        // removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 缓存convertView
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)){
            // Reached for an empty slot and for a recycled view whose tag is null or not this
            // ViewHolder, so the cast in the reuse branch only ever sees this adapter's holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img_head, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        ClassifiyEntity.Data entity = hotCarEntities.get(position);
        X.image().loadCircleImage(context,entity.getImgPath(),holder.img_head);
        holder.tv_name.setText(entity.getCategoryName());

        return convertView;
    }
    /**
     * Caches the row's two child views so findViewById runs once per inflated row rather than on
     * every bind.
     */
    static class ViewHolder{

        protected ImageView img_head;

        protected TextView tv_name;



        ViewHolder(View view){
            initView(view);
        }

        private void initView(View view) {
            img_head = view.findViewById(R.id.img_head);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }
}
