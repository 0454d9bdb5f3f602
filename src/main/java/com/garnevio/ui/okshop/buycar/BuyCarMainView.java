/*
 * Lists the callbacks the cart presenter uses to hand results to its screen: the cart list widget,
 * the loaded cart sections, and the outcome of spec lookups, spec changes, deletions and quantity
 * changes. Each method reports only success.
 */
package com.garnevio.ui.okshop.buycar;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.garnevio.ui.okshop.buycar.data.BuyCarAllBean;
import com.garnevio.ui.okshop.buycar.data.BuyCarGoodsBean;
import com.garnevio.ui.okshop.buycar.data.BuyCarSpecChangeEvent;

import java.util.List;

public interface BuyCarMainView extends IBaseView {
    XRecyclerView getRecyclerView();//获取购物车列表控件

    void loadBuyCarListSuccess(List<BuyCarAllBean> list);//加载购物车列表成功

    void updateBuyCarSpecSuccess();//修改购物车商品规格成功

    void loadGoodsSpecSuccess(NewShopGoodsSpecBean specBean, BuyCarSpecChangeEvent event);//加载指定商品规格信息成功

    void deleteBuyCarGoodsSuccess();//删除购物车商品成功

    void changeBuyCarNumSuccess(String now_num, BuyCarGoodsBean bean);//修改购物车商品数量成功
}
