/*
 * Shows one cart entry that can no longer be bought, with its cover, name and the reason text from
 * a BuyCarInvalidGoodBean. BuyCarInvalidHolder supplies the layout and creates InvalidHolder
 * instances for the adapter. The only action is a long press, which posts a BuyCarDeleteEvent for
 * a subscriber to handle.
 */
package com.garnevio.ui.okshop.buycar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.buycar.data.BuyCarDeleteEvent;
import com.garnevio.ui.okshop.buycar.data.BuyCarInvalidGoodBean;

import org.greenrobot.eventbus.EventBus;

public class BuyCarInvalidHolder extends IViewHolder {


    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new InvalidHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_invalid_buycar_layout;
    }


    class InvalidHolder extends XViewHolder<BuyCarInvalidGoodBean> {

        RelativeLayout all_rl;
        TextView invalid_name_tv;
        TextView invalid_reason_tv;
        ImageView invalid_cover_img;

        public InvalidHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View v) {
            // Views are found once per holder. Each bind sets the cover, name and reason, so a
            // recycled row never keeps an earlier item's content.
            all_rl= (RelativeLayout) findViewById(R.id.all_rl);
            invalid_name_tv= (TextView) findViewById(R.id.invalid_name_tv);
            invalid_reason_tv= (TextView) findViewById(R.id.invalid_reason_tv);
            invalid_cover_img= (ImageView) findViewById(R.id.invalid_cover_img);
        }

        @Override
        protected void onBindData(BuyCarInvalidGoodBean itemData) {

            //封面图
            X.image().loadCenterImage(invalid_cover_img,itemData.getGoodsImg());
            //名称显示
            invalid_name_tv.setText(itemData.getGoodsName());
            //失效原因展示
            invalid_reason_tv.setText(itemData.getInvalidReason());

            // The listener is set again on each bind so that it holds the current item. The delete
            // event is tagged "1", where normal rows use "0". It passes an empty string where
            // normal rows pass the shop id. Returning true consumes the long press.
            all_rl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    BuyCarDeleteEvent buyCarDeleteEvent=new BuyCarDeleteEvent("1",
                            itemData.getGoodsId(),itemData.getBuycarId(),"");
                    EventBus.getDefault().post(buyCarDeleteEvent);

                    return true;
                }
            });


        }

        @Override
        public void onClick(View v) {

        }
    }



}
