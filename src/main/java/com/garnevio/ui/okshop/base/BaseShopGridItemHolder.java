/*
 * Supplies the view holder type for one shop goods grid cell: create returns a GridShopHolder for
 * the base_shopgriditem_layout layout, typed to ShopItemBean items.
 */
package com.garnevio.ui.okshop.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;

public class BaseShopGridItemHolder extends IViewHolder{
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new GridShopHolder(view,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.base_shopgriditem_layout;
    }
    /**
     * Keeps references to the cell's text and image views, looked up once in initView so later
     * binds do not search the view tree again.
     */
    class GridShopHolder extends XViewHolder<ShopItemBean>{
        TextView name_tv,hot_tv,price_tv,profit_tv;
        ImageView head_img,promotion_status_img,mail_status_img;
        public GridShopHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void onBindData(ShopItemBean shopItemBean) {

        }

        @Override
        protected void initView(View view) {
            // Looks up, by ids inside the cell layout, the name, hot status, price and profit text
            // views plus the main image and the promotion and mail status images; an id absent
            // from the layout leaves its field null.
            name_tv=view.findViewById(R.id.shopgrid_item_name_tv);
            hot_tv=view.findViewById(R.id.shopgrid_item_hot_status_tv);
            price_tv=view.findViewById(R.id.shopgrid_item_price_tv);
            profit_tv=view.findViewById(R.id.shopgrid_item_profit_tv);
            head_img=view.findViewById(R.id.shopgrid_item_img);
            promotion_status_img=view.findViewById(R.id.shopgrid_item_promotion_status_img);
            mail_status_img=view.findViewById(R.id.shopgrid_item_mail_status_img);

        }

        @Override
        public void onClick(View v) {

        }
    }
}
