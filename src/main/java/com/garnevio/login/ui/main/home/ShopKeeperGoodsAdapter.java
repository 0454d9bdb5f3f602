/*
 * Multi-type adapter for HomeShopKeeperListBean items. Only the ordinary type is registered,
 * mapped to item_shop_keeper_goods_layout, and convert leaves the inflated view unbound.
 */
package com.garnevio.login.ui.main.home;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.login.R;

public class ShopKeeperGoodsAdapter extends BaseMultiItemQuickAdapter<HomeShopKeeperListBean, BaseViewHolder> {
    public ShopKeeperGoodsAdapter() {
        addItemType(HomeShopKeeperListBean.ordinary, R.layout.item_shop_keeper_goods_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShopKeeperListBean item) {

    }
}
