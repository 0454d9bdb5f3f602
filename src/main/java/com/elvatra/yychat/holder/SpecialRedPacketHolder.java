/*
 * Renders one red packet option and lets a tap announce which option was picked. Binding
 * highlights the row when the entity's select flag is set, shows its money and count, and loads
 * its image with Glide. onClick posts a SpecialRedPacketEvent carrying the holder's position.
 * Nothing here changes the entity, so updating select flags is left to whoever receives that
 * event.
 */
package com.elvatra.yychat.holder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.SpecialRedPacketList;
import com.elvatra.yychat.event.SpecialRedPacketEvent;

import org.greenrobot.eventbus.EventBus;

public class SpecialRedPacketHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View root, XRecyclerViewAdapter recyclerViewAdapter) {
        return new ViewHolder(root, recyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.header_special_red_packet;
    }

    public class ViewHolder extends XViewHolder<SpecialRedPacketList> {
        private View view;
        private ImageView img;
        private TextView tvPrice;
        private TextView tvNum;
        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            img = (ImageView)findViewById(R.id.img);
            tvPrice = (TextView)findViewById(R.id.tv_price);
            tvNum = (TextView)findViewById(R.id.tv_num);
            view = findViewById(R.id.view);
        }

        @Override
        protected void onBindData(SpecialRedPacketList bean) {
            // Logs the position and the select flag at error level on every bind.
            Log.e("---->>>"+position,bean.isSelect()+"");
            if (bean.isSelect()) {
                view.setBackground(mContext.getResources().getDrawable(R.drawable.special_red_packet_bg));
            }else {
                // The background is cleared in the unselected branch because views are recycled,
                // and a reused row would otherwise keep the highlight.
                view.setBackground(null);
            }
            tvPrice.setText(bean.getMoney()+"");
            // The count is followed by a fixed Chinese unit suffix, so a count of 3 shows as 3
            // followed by that suffix.
            tvNum.setText(bean.getNum()+"个红包");
            Glide.with(mContext).load(bean.getAndroidImg()).into(img);
        }

        @Override
        public void onClick(View v) {
            // position is a field inherited from the base holder, not getAdapterPosition, and
            // receivers get whatever value it holds.
            EventBus.getDefault().post(new SpecialRedPacketEvent(position));
        }
    }

}
