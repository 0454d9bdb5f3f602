/*
 * Adapts a list of BroadcastEntity items for an AdapterView. Each item is drawn as a type icon on
 * a checked or unchecked background. getView reuses a convertView only when its tag is this
 * ViewHolder; otherwise it inflates a new row and tags it. The list given to the constructor is
 * stored as is. A click callback can be registered through onClick(listener).
 */
package com.garnevio.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnevio.R;
import com.garnevio.entity.BroadcastEntity;

import java.util.List;

public class BoradcastHolder extends BaseAdapter {

    private Context context;
    private final List<BroadcastEntity> list;
    private onClick onClick;

    /**
     * 传过来点上下文和list结果集
     *
     * @param context
     * @param list
     */

    public BoradcastHolder(Context context, List<BroadcastEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor makes this throw, while an empty list gives zero
        // rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup arg2) {
        ViewHolder holder = null;
        // The instanceof check also rejects a null tag or a foreign tag, so a new row is inflated
        // instead of casting wrongly.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Because the parent passed to inflate is null, no parent applies the layout params
            // declared on the XML root.
            convertView = LayoutInflater.from(context).inflate(R.layout.holder_boradcast_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        BroadcastEntity chanleListEntity = list.get(position);
        // Both branches set a background, so a recycled row never keeps the previous item's
        // checked look.
        if (chanleListEntity.isChecked()){
            holder.lineItme.setBackgroundResource(R.drawable.bg_btn_broadcast_selection);
        }else{
            holder.lineItme.setBackgroundResource(R.drawable.bg_btn_broadcast_unchecked);
        }
        // isType values 2 to 11 each pick a coloured figure icon. For any other value the image is
        // left unchanged, so a recycled row keeps the icon of the item it showed before.
        if (chanleListEntity.getIsType()==2){
            holder.imgType.setImageResource(R.drawable.purple_man);
        }else if(chanleListEntity.getIsType()==3){
            holder.imgType.setImageResource(R.drawable.orange_man);
        }else if(chanleListEntity.getIsType()==4){
            holder.imgType.setImageResource(R.drawable.yellow_man);
        }else if(chanleListEntity.getIsType()==5){
            holder.imgType.setImageResource(R.drawable.red_man);
        }else if(chanleListEntity.getIsType()==6){
            holder.imgType.setImageResource(R.drawable.pink_man);
        }else if(chanleListEntity.getIsType()==7){
            holder.imgType.setImageResource(R.drawable.blue_man);
        }else if(chanleListEntity.getIsType()==8){
            holder.imgType.setImageResource(R.drawable.green_man);
        }else if(chanleListEntity.getIsType()==9){
            holder.imgType.setImageResource(R.drawable.cyan_man);
        }else if(chanleListEntity.getIsType()==10){
            holder.imgType.setImageResource(R.drawable.white_man);
        }else if(chanleListEntity.getIsType()==11){
            holder.imgType.setImageResource(R.drawable.black_man);
        }
        return convertView;
    }

    public void onClick(onClick listener) {
        this.onClick = listener;
    }

    public interface onClick {
        public void onClick(View v, int position);
    }

    static class ViewHolder {
        private ImageView imgType;
        private LinearLayout lineItme;

        ViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {
            imgType = (ImageView) view.findViewById(R.id.img_type);
            lineItme = (LinearLayout) view.findViewById(R.id.line_itme);
        }
    }
}
