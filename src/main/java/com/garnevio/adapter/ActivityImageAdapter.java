/*
 * Backs a list or grid widget with one image cell per ClassifiyEntity.Data entry. Inflated rows
 * are reused through a ViewHolder kept in the view tag. The list passed in is kept by reference,
 * not copied, so changes the caller makes show up on the next refresh.
 */
package com.garnevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.garnevio.R;
import com.garnevio.entity.ClassifiyEntity;

import java.util.List;

public class ActivityImageAdapter extends BaseAdapter {

    private Context context;
    List<ClassifiyEntity.Data> hotCarEntities;

    public ActivityImageAdapter(Context context, List<ClassifiyEntity.Data> hotCarEntities) {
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
        // Ids are just positions, so an id does not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view is reused only if its tag is this adapter's ViewHolder; any other view
        // is replaced by a newly inflated item_activity_img row.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_img, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ClassifiyEntity.Data entity = hotCarEntities.get(position);

        X.image().loadCenterImage(context, entity.getImgPath(), holder.img_logo);
        return convertView;
    }

    static class ViewHolder {
        protected ImageView img_logo;

        ViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {
            img_logo = (ImageView) view.findViewById(R.id.img_logo);
        }
    }
}
