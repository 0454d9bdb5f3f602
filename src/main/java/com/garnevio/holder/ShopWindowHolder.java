/*
 * Renders one shop-window goods card: initView sizes the cover to about half the screen width,
 * onBindData fills in the name, price and sales count, and a tap opens the goods detail screen for
 * the bound item.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.ShopWindowList;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;

/**
 * @类描述: 店铺橱窗商品Holder
 */
public class ShopWindowHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new Viewolder(view, adapter);
    }

    private class Viewolder extends XViewHolder<ShopWindowList> {
        private ImageView ivCover;
        private TextView tvGoodsName, tvPraise, tvNum;

        public Viewolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            ivCover = findViewById(R.id.iv_cover);
            tvGoodsName = findViewById(R.id.tv_goods_name);
            tvPraise = findViewById(R.id.tv_praise);
            tvNum = findViewById(R.id.tv_num);
            ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
            // The cover height is half the screen width minus 10dp, so a 1080px-wide screen at
            // density 3 gives 540 - 30 = 510px. It is set once per holder because it depends only
            // on the screen.
            layoutParams.height = XScreenUtils.getScreenWidth(mContext)/2 - XScreenUtils.dip2px(mContext,10);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ivCover.setLayoutParams(layoutParams);
        }

        @Override
        protected void onBindData(ShopWindowList news) {
            X.image().loadCenterImage(mContext,news.getGoodsLogo(),ivCover);
            tvGoodsName.setText(news.getGoodsName());
            // Price and sales count are shown as raw values, wrapped in a currency sign and a
            // "sales: N pieces" label.
            tvPraise.setText("￥"+news.getGoodsPrice());
            tvNum.setText("销售：" + news.getSalesVolume() + "件");
        }

        @Override
        public void onClick(View view) {
            // itemData is the item from the latest bind, and its id is sent as a string under
            // goodsId.
            mContext.startActivity(new Intent(mContext, ShopGoodsDetailInfoActivity.class)
                    .putExtra("goodsId",itemData.getId() + ""));
        }

    }


    /**
      * 设置布局id
      */
    @Override
    public int getLayout() {
        return R.layout.header_shop_window;
    }

}
