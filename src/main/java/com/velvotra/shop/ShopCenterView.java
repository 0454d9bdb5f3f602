package com.velvotra.shop;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.data.NewShopListBean;
import com.velvotra.shop.data.ShopInfoBean;

public interface ShopCenterView extends RefreshLoadMoreView<NewShopListBean> {
    /**
     * Receives shop header data; ShopCenterActivity ignores a null argument.
     */
    void loadShopInfoSuccess(ShopInfoBean data);
}
