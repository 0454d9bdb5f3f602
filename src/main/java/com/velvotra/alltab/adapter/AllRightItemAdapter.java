/*
 * Fills each grid cell with a third-level category entry: its category name and an image loaded
 * from its image path. getView inflates the cell layout once and keeps its child views in a
 * ViewHolder stored as the view's tag. A recycled view reads that holder back instead of looking
 * the children up again. setList replaces the backing list by reference, not by copy, and asks the
 * attached grid to redraw.
 */
package com.velvotra.alltab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.GarneVioManager;
import com.velvotra.R;
import com.velvotra.alltab.data.ClassifiyEntity;

import java.util.List;

/**
 * Describe: 分类详情适配数据
 */

public class AllRightItemAdapter extends BaseAdapter {

    /**
     * Backing rows: getCount, getItem and getView index it directly, so it must not be null.
     */
    private List<ClassifiyEntity.Data.Children.Childrens> list;
    private Context context;

    public AllRightItemAdapter(Context context,List<ClassifiyEntity.Data.Children.Childrens> list) {
        this.context =context;
        this.list = list;
    }

    /**
     * Returns the adapter's own list, not a copy, so edits to it change what later getView calls
     * draw.
     */
    public List<ClassifiyEntity.Data.Children.Childrens> getList() {
        return list;
    }

    public void setList(List<ClassifiyEntity.Data.Children.Childrens> list) {
        this.list = list;
        notifyDataSetChanged();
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
        // The position is used as the id, so ids follow row order and are not tied to an entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent ignores the layout_* attributes on the cell's root; the
            // view lookups run only on this first inflation.
            convertView = LayoutInflater.from(context).inflate(R.layout.holder_alltype_rightitem_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        ClassifiyEntity.Data.Children.Childrens item = list.get(position);
        holder.textName.setText(item.getCategoryName());
        // The shared image loader binds the picture into the holder's ImageView, which a recycled
        // cell reuses.
        GarneVioManager.image().loadCenterImage(context,item.getImgPath() , holder.imgIcon);
        return convertView;
    }


    private class ViewHolder {
        protected ImageView imgIcon;
        protected TextView textName;
        protected LinearLayout viewRoot;

        ViewHolder(View convertView) {
            initView(convertView);
        }

        private void initView(View convertView) {
            imgIcon = (ImageView) convertView.findViewById(R.id.img_icon);
            textName = (TextView) convertView.findViewById(R.id.text_name);
            viewRoot = (LinearLayout) convertView.findViewById(R.id.view_root);
        }
    }

}
