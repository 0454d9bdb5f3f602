/*
 * Lists VirtualListEntity items as cards from holder_virtual_lover_lsit, each with a cover image,
 * name, age and city. Tapping a card opens AppointmentUserActivity. The inner ViewHolder caches
 * its views in initView and fills them in onBindData. On click it passes the bound item's id to
 * that activity.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.VirtualListEntity;
import com.garnevio.ui.virtualLover.appointmentUser.AppointmentUserActivity;

public class VirtualLoverHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_virtual_lover_lsit;
    }

    private class ViewHolder extends XViewHolder<VirtualListEntity> {
        private ImageView ivCover;
        private TextView tvTitle;
        private TextView tvage;
        private TextView tvCity;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            ivCover = findViewById(R.id.iv_cover);
            tvTitle = findViewById(R.id.tv_title);
            tvage = findViewById(R.id.tv_age);
            tvCity = findViewById(R.id.tv_city);
        }

        @Override
        protected void onBindData(VirtualListEntity data) {
            X.image().loadCenterImage(ivCover, data.getImgPath());
            tvTitle.setText(data.getName());
            // Age is shown with a suffix character, so 23 becomes 23 followed by that character.
            // The text color then depends on getSex: 1 gets one color and every other value gets
            // the other.
            tvage.setText(data.getAge() + "岁");
            tvCity.setText(data.getCity());
            if (data.getSex() == 1) {
                tvage.setTextColor(Color.parseColor("#ff9f87"));
            } else {
                tvage.setTextColor(Color.parseColor("#5395ff"));
            }
        }

        @Override
        public void onClick(View v) {
            // itemData is the item last bound to this holder, so the click sends the id of the row
            // currently shown, under the extra key virtualLoverId.
            Intent intent = new Intent(mContext, AppointmentUserActivity.class);
            intent.putExtra("virtualLoverId", itemData.getVirtualLoverId());
            mContext.startActivity(intent);
        }
    }
}
