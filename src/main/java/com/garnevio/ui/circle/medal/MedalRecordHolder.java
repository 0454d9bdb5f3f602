/*
 * Binds one AchieveMedalBean to a medal record row. The adapter calls create to build the inner
 * holder for the layout that getLayout names. initView looks up the three row views once per
 * holder, and onBindData fills them for each item.
 */
package com.garnevio.ui.circle.medal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.circle.level.data.AchieveMedalBean;

public class MedalRecordHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new recordHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_medalrecord_layout;
    }

    class  recordHolder extends XViewHolder<AchieveMedalBean>{
        ImageView medalrecord_type_img;
        TextView medalrecord_name_tv;
        TextView medalrecord_msg_tv;

        public recordHolder(View convertView, XRecyclerViewAdapter adapter) {
            super(convertView, adapter);
        }

        @Override
        protected void initView(View convertView) {
            medalrecord_type_img = convertView.findViewById(R.id.medalrecord_type_img);
            medalrecord_name_tv = convertView.findViewById(R.id.medalrecord_name_tv);
            medalrecord_msg_tv = convertView.findViewById(R.id.medalrecord_msg_tv);
        }

        @Override
        protected void onBindData(AchieveMedalBean itemData) {
            // The icon comes from img, not imgNotHave.
            X.image().loadCenterImage(medalrecord_type_img,itemData.getImg());
            medalrecord_name_tv.setText(itemData.getMedalName());
            // Type "1" shows the remarks as free text after the "way to obtain" label. Any other
            // type wraps the remarks as a level, so remarks "5" read as obtained on reaching level
            // 5.
            if (itemData.getType().equals("1")){
                medalrecord_msg_tv.setText("获得途径:"+itemData.getRemarks());
            }else {
                medalrecord_msg_tv.setText("获得途径:等级达到"+itemData.getRemarks()+"获得");
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
