/*
 * Callbacks the comment-list presenter relies on: it reads the recycler view to build its page
 * controller and to redraw like changes, and receives each request's data.
 */
package com.garnevio.ui.okshop.allevalute;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.garnevio.ui.okshop.goodsinfo.data.BuyCarNumberBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsInfoBean;

public interface NewShopAllEvaluteView extends IBaseView {

    /**
     * Used both for paging and for `notifyDataSetChanged` after likes.
     */
    XRecyclerView getRecyclerView();

    void loadGoodsDetailInfoSuccess(NewShopGoodsInfoBean data);

    void loadGoodsSpecSuccess(NewShopGoodsSpecBean data);

    void loadBuyCarNumberSuccess(BuyCarNumberBean data);

    void addGoodsToCarSuccess();

    }
