/*
 * Renders a selectable list of gifts, each row showing the gift image, its name, its money value
 * with "K币" appended, and a marker view that is visible only on the row whose gift id equals
 * selectId. setSelectId only stores the id and does not redraw, so the caller notifies the adapter
 * afterwards. getData hands back the same list the adapter reads from.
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
import com.garnevio.entity.channel.GiftEntity;

import java.util.List;

public class GiftAdapter extends BaseAdapter {

    private Context context;
    List<GiftEntity> hotCarEntities;
    /**
     * Defaults to 0, so before any setSelectId call a gift whose id is 0 shows as selected.
     */
    private int selectId;


    public GiftAdapter(Context context, List<GiftEntity> hotCarEntities) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Rows are bound from the entity at this position; the marker test below compares gift
        // ids, not positions, so the marker stays with the gift if the list order changes.
        GiftEntity entity = hotCarEntities.get(position);
        //图标
        X.image().loadCenterImage(context,entity.getImg(),holder.iv_image);
        //名称
        holder.tv_name.setText(entity.getName());
        //币
        holder.tv_price.setText(entity.getMoney()+"K币");
        //选择项
        if (selectId == entity.getId()){
            holder.tv_num.setVisibility(View.VISIBLE);
        }else{
            // Each bind sets the marker's visibility explicitly, because a recycled row may still
            // carry VISIBLE from the gift it showed before; GONE also frees the marker's space.
            holder.tv_num.setVisibility(View.GONE);
        }

        return convertView;
    }
    public List<GiftEntity> getData(){
        return hotCarEntities;
    }

    /**
     * For example, setSelectId(5) followed by notifyDataSetChanged shows the marker on the row
     * whose gift id is 5 and hides it on every other row.
     */
    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }
    public int getSelectId() {
        return selectId;
    }

    static class ViewHolder{

        protected ImageView iv_image;

        protected TextView tv_name;

        protected TextView tv_price;

        /**
         * The selection marker whose visibility getView toggles.
         */
        private ImageView tv_num;





        ViewHolder(View view){
            initView(view);
        }

        private void initView(View view) {
            iv_image = view.findViewById(R.id.iv_image);
            tv_name = view.findViewById(R.id.tv_name);
            tv_price = view.findViewById(R.id.tv_price);
            tv_num = view.findViewById(R.id.tv_num);
        }
    }
}
