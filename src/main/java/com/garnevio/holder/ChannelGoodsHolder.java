/*
 * Shows one product per row of a recycler list and opens ShopGoodsDetailInfoActivity for the
 * tapped product. The Context given to the constructor is kept for image loading and for building
 * the Intent. The inner HolderView finds its views once in initView, fills them in onBindData for
 * each GudeGoodsListEntity, and reads the bound item back through itemData in onClick.
 */
package com.garnevio.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.GudeGoodsListEntity;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.utils.DoubleUtils;

public class ChannelGoodsHolder extends IViewHolder {

    /**
     * Held for the whole lifetime of this holder; rows reach it through ChannelGoodsHolder.this.
     */
    private Context context;

    public ChannelGoodsHolder(Context context) {
        this.context = context;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new HolderView(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_livegoods_layout;
    }

    public class HolderView extends XViewHolder<GudeGoodsListEntity> {

        private ImageView goods_img;
        private TextView goods_name_tv;
        private TextView discount_tv;
        private TextView goods_price_tv;
        private TextView goods_buy;

        public HolderView(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            goods_img = (ImageView) findViewById(R.id.goods_img);
            goods_name_tv = (TextView) findViewById(R.id.goods_name_tv);
            discount_tv = (TextView) findViewById(R.id.discount_tv);
            goods_price_tv = (TextView) findViewById(R.id.goods_price_tv);
            goods_buy = (TextView) findViewById(R.id.goods_buy);
        }

        @Override
        protected void onBindData(GudeGoodsListEntity data) {
            // The last argument is 8 dp converted to pixels for the current screen density.
            X.image().loadRoundImage(ChannelGoodsHolder.this.context, data.getGoodsLogo(), goods_img, XScreenUtils.dip2px(ChannelGoodsHolder.this.context, 8));
            goods_name_tv.setText(data.getGoodsName());
            // The discount is the original price minus the current price, e.g. 99.0 - 79.0 = 20.0,
            // passed through DoubleUtils.getDoubleString before display.
            discount_tv.setText("直播间下单立减" + DoubleUtils.getDoubleString(data.getGoodsOrgprice() - data.getGoodsPrice()));
            // The price is appended as-is after the yen sign, without going through DoubleUtils.
            goods_price_tv.setText("￥" + data.getGoodsPrice());
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(ChannelGoodsHolder.this.context, ShopGoodsDetailInfoActivity.class);
            Bundle bundle = new Bundle();
            // Concatenation turns the id into a String, so the detail screen reads "goodsId" as a
            // String extra.
            bundle.putString("goodsId", "" + itemData.getId());
            intent.putExtras(bundle);
            ChannelGoodsHolder.this.mContext.startActivity(intent);
        }
    }
}
