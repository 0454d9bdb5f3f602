/*
 * View contract that lets GoodsCollectPresenter reach the recycler view it pages into.
 */
package com.garnevio.ui.my.shop.goodsCollect;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface GoodsCollectView extends IBaseView {
    XRecyclerView getRecyclerView();
}
