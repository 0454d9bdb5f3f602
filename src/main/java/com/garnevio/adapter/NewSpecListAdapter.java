/*
 * Renders one spec group's values as text tags, with at most one of them styled as selected. The
 * selected index is held in id, set through setHolderClick and read in getView. The caller must
 * then refresh the list (notifyDataSetChanged, or setting the adapter) before the new style shows.
 */
package com.garnevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnevio.R;

import java.util.List;

public class NewSpecListAdapter extends BaseAdapter {
    private Context context;
    List<String> hotCarEntities;
    /**
     * -1 matches no position, so no tag is highlighted until setHolderClick is called.
     */
    private int id   = -1;

    public NewSpecListAdapter(Context context, List<String> hotEn) {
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
        // inflates and tags a new one.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img_spec_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        String data = hotCarEntities.get(position);

        //取出当前状态的position,与当前的item比较,一致就说明这个item就是刚刚执行点击事件的item
        //即,本item就是点击事件所在的item
        if (id == position) {
            //为本item设置选中的样式
            holder.tv_sure.setBackground(context.getResources().getDrawable(R.drawable.bg_channel_tag_yellow));
            holder.tv_sure.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // Both background and text color are reset for unselected rows, because a recycled
            // view may still carry the selected style from another position.
            holder.tv_sure.setBackground(context.getResources().getDrawable(R.drawable.bg_cancle));
            holder.tv_sure.setTextColor(context.getResources().getColor(R.color.black));

        }

        holder.tv_sure.setText(data);

        return convertView;
    }

    //记录被点击的位置
    public void setHolderClick (int position) {
        this.id = position;
    }


    static class ViewHolder {
        protected TextView tv_sure;

        ViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {

            tv_sure = view.findViewById(R.id.tv_sure);

        }

    }
}
