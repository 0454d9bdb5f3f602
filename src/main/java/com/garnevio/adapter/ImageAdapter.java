/*
 * Shows a list of images, one row per entity, each binding only the entity's logo into a single
 * image view through the framework's center-fit loader. Rows are reused only when the recycled
 * view's tag holds this adapter's ViewHolder; otherwise item_img is inflated and a holder
 * attached.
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
import com.garnevio.entity.SelectImageEntity;

import java.util.List;

public class ImageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference from the constructor and there is no setter, so updates go through this
     * list followed by a notify call.
     */
    List<SelectImageEntity> hotCarEntities;



    public ImageAdapter(Context context, List<SelectImageEntity> hotCarEntities) {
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
        // 缓存convertView
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)){
            // Reached for an empty slot and for a recycled view whose tag is not this ViewHolder,
            // so the cast in the reuse branch never meets a foreign tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        SelectImageEntity entity = hotCarEntities.get(position);
        //图标
        X.image().loadCenterImage(context,entity.getLogo(),holder.imglogo);


        return convertView;
    }
    /**
     * Holds the row's one image view so the lookup runs once per inflation.
     */
    static class ViewHolder{

        protected ImageView imglogo;





        ViewHolder(View view){
            initView(view);
        }

        private void initView(View view) {
            imglogo = view.findViewById(R.id.imglogo);
        }
    }
}
