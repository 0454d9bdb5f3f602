/*
 * Binds each gift goods entity to a list row: it loads the logo as a rounded image, shows the name
 * and the original price, and picks a highlighted or plain border from the entity's click flag.
 * Row taps go to the listener as the holder's current adapter position. The listener, not the
 * adapter, decides which entity is selected, and the list must be rebound for a border to change.
 */
package com.velvotra.upequity.newup.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.DoubleUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.velvotra.R;
import com.garnevio.entity.GifGoodsEntity;

import java.util.List;

public class NewEquityGoodsAdapter extends BaseQuickAdapter<GifGoodsEntity, BaseViewHolder> {
    /**
     * Optional; when it is null, row taps do nothing.
     */
    EquityGiftCheckLinstener linstener;
    public NewEquityGoodsAdapter(int layoutResId, List<GifGoodsEntity> data, EquityGiftCheckLinstener linstener) {
        super(layoutResId, data);
        this.linstener=linstener;
    }

    @Override
    protected void convert(BaseViewHolder holder, GifGoodsEntity gifGoodsEntity) {
        ImageView imageView = holder.getView(R.id.img);
        TextView tvname = holder.getView(R.id.tv_name);
        TextView tvprice = holder.getView(R.id.tv_price);
        RelativeLayout relativeLayout = holder.getView(R.id.rel_item);
        GarneVioManager
                .image()
                .loadRoundImage(getContext(), gifGoodsEntity.getGoodsLogo(), imageView, Color.parseColor("#cccccc"), XScreenUtils.dip2px(getContext(), 4));
        tvname.setText(gifGoodsEntity.getGoodsName());
        tvprice.setText("¥" + DoubleUtils.getDoubleString(Double.valueOf(gifGoodsEntity.getGoodsOrgprice())));
        // The border follows only the flag stored on the entity, and the adapter never writes that
        // flag, so the selection shown is whatever the listener set before this rebind.
        if (gifGoodsEntity.isClick()) {
            relativeLayout.setBackgroundResource(R.drawable.bg_c49c63_stroke_1_radius_3);
        } else {
            relativeLayout.setBackgroundResource(R.drawable.bg_ededed_stroke_1_radius_3);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linstener!=null){
                    // The position is read at tap time rather than captured at bind time, so it
                    // stays correct after items shift. It can be NO_POSITION (-1) while the row is
                    // being removed.
                    linstener.click(holder.getAdapterPosition());
                }
            }
        });
    }
}
