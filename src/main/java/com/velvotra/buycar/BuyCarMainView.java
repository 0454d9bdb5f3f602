/*
 * Success callbacks the cart presenter invokes, one per request type; paging for the
 * suggested-goods list comes from RefreshLoadMoreView over NewShopListBean.
 */
package com.velvotra.buycar;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.buycar.data.BuyCarAllBean;
import com.garnevio.ui.okshop.buycar.data.BuyCarGoodsBean;
import com.velvotra.buycar.data.BuyCarSpecChangeEvent;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;

import java.util.List;

public interface BuyCarMainView extends RefreshLoadMoreView<NewShopListBean> {

    void loadBuyCarListSuccess(List<BuyCarAllBean> list);

    void loadGoodsSpecSuccess(NewShopGoodsSpecBean data, BuyCarSpecChangeEvent event);

    void updateBuyCarSpecSuccess();

    void deleteBuyCarGoodsSuccess();

    /**
     * Receives the same count string and item the caller passed to updateBuyCarNum, not values
     * read from the server.
     */
    void changeBuyCarNumSuccess(String goodsNum, BuyCarGoodsBean item);

}
