/*
 * Shows sub-categories (ClassifiyEntity.Data.Children.Childrens) as cells with a name and an image
 * loaded from the entry's image path. setList swaps in a new list and refreshes at once, and
 * getList returns the list currently shown. Views are reused through a ViewHolder kept in the tag.
 */
package com.garnevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.garnevio.R;
import com.garnevio.entity.ClassifiyEntity;

import java.util.List;

public class ClassDetailSubAdapter extends BaseAdapter {

    private Context context;
    private List<ClassifiyEntity.Data.Children.Childrens> list;

    public ClassDetailSubAdapter(Context context, List<ClassifiyEntity.Data.Children.Childrens> list) {
        this.context = context;
        this.list = list;

    }

    public List<ClassifiyEntity.Data.Children.Childrens> getList() {
        return list;
    }

    /**
     * Takes the caller's list by reference instead of copying it, so later changes to that list
     * show up on the next refresh. The notify call redraws for the new list right away.
     */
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
        // Ids equal positions, so an id does not follow its entry when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView is the only case that inflates; a recycled view is expected to carry
        // the ViewHolder set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_sub_classify, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ClassifiyEntity.Data.Children.Childrens entity = list.get(position);
        holder.textName.setText(entity.getCategoryName());
        X.image().loadCenterImage(context, entity.getImgPath(), holder.imgIcon);
        return convertView;
    }

    private class ViewHolder {
        protected ImageView imgIcon;
        protected TextView textName;
        protected LinearLayout viewRoot;

        ViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {
            imgIcon = (ImageView) view.findViewById(R.id.img_icon);
            textName = (TextView) view.findViewById(R.id.text_name);
            viewRoot = (LinearLayout) view.findViewById(R.id.view_root);
        }
    }
}
