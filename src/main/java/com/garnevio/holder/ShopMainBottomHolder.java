/*
 * Renders one product card of a shop listing from a GuideShopEntity. onBindData fills the name,
 * the description and a price prefixed with ￥, so a price of 12.5 shows as "￥12.5". It then loads
 * the logo as a rounded image, first appending a w_300 resize parameter when the URL carries no
 * image process yet. A tap on the card starts GoodsDetailActivity with the item's id as a String
 * extra named "id".
 */
package com.garnevio.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.GuideShopEntity;
import com.garnevio.ui.shop.goodsDetail.GoodsDetailActivity;
import com.garnevio.utils.CommonUtil;

public class ShopMainBottomHolder extends IViewHolder {
    @Override
    public int getLayout() {
        return R.layout.item_shop_bottom;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    public class ViewHolder extends XViewHolder<GuideShopEntity> {

        protected ImageView imgLogo;

        protected TextView tvName;

        protected TextView tvIntroduce;

        protected TextView tvPrice;

        public ViewHolder(View item, XRecyclerViewAdapter adapter) {
            super(item, adapter);
        }

        @Override
        protected void initView(View view) {
            imgLogo = (ImageView) view.findViewById(R.id.img_logo);

            tvName = (TextView) view.findViewById(R.id.tv_name);

            tvIntroduce = (TextView) view.findViewById(R.id.tv_introduce);

            tvPrice = (TextView) view.findViewById(R.id.tv_price);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            // The id is concatenated with an empty string, so the extra is always a String; an id
            // of 57 becomes "57".
            intent.putExtra("id", itemData.getId() +"");
            mContext.startActivity(intent);
        }

        @Override
        protected void onBindData(GuideShopEntity data) {
            tvName.setText(data.getGoodsName());
            tvIntroduce.setText(data.getDes());
            tvPrice.setText("￥" + data.getGoodsPrice());
            // The image is loaded only while CommonUtil.isDestroy reports false for the Activity;
            // mContext must be an Activity for the cast.
            if(!CommonUtil.isDestroy((Activity) mContext)){
                String goodsLogo = data.getGoodsLogo();
                // append a resize parameter unless the URL already carries an image process
                if(!StringUtils.isEmpty(goodsLogo) && goodsLogo.split("x-oss-process=image").length <=1){
                    // For example, "a.jpg" becomes "a.jpg?x-oss-process=image/resize,w_300".
                    // Because split drops trailing empty strings, a URL that ends with the marker
                    // also gets the parameter.
                    goodsLogo = goodsLogo + "?x-oss-process=image/resize,w_300";
                }
                X.image().loadRoundImage(mContext, goodsLogo, imgLogo,0 , 4);
            }
        }

    }

    protected View rootView;

    private void initView(View view) {

    }
}
