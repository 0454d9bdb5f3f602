/*
 * Binds rows for cart goods that can no longer be bought, showing the cover image, the name and
 * the reason given for invalidity. A long press posts a BuyCarDeleteEvent, and removing the row is
 * left to whoever handles that event.
 */
package com.velvotra.buycar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.velvotra.R;
import com.garnevio.ui.okshop.buycar.data.BuyCarDeleteEvent;
import com.velvotra.buycar.data.BuyCarInvalidGoodBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BuyCarInvalidAdapter extends BaseQuickAdapter<BuyCarInvalidGoodBean, BaseViewHolder> {
    public BuyCarInvalidAdapter(int layoutResId, @Nullable List<BuyCarInvalidGoodBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyCarInvalidGoodBean itemData) {
        TextView nameTv = helper.getView(R.id.invalid_name_tv);
        TextView reasonTv = helper.getView(R.id.invalid_reason_tv);
        ImageView coverImg = helper.getView(R.id.invalid_cover_img);
        RelativeLayout allRl = helper.getView(R.id.all_rl);
        GarneVioManager.image().loadCenterImage(coverImg,itemData.getGoodsImg());
        nameTv.setText(itemData.getGoodsName());
        reasonTv.setText(itemData.getInvalidReason());

        // The listener captures this bind's item, so a recycled row deletes the item it currently
        // shows. Type "1" marks an invalid item and the shop id is sent empty. Returning true
        // consumes the long press.
        allRl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BuyCarDeleteEvent deleteEvent = new BuyCarDeleteEvent("1",itemData.getGoodsId(),itemData.getBuycarId(),"");
                EventBus.getDefault().post(deleteEvent);
                return true;
            }
        });
    }
}
