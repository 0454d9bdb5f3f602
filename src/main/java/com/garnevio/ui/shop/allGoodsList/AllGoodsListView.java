/*
 * Lets the presenter reach the screen's list so it can page data into it.
 */
package com.garnevio.ui.shop.allGoodsList;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface AllGoodsListView extends IBaseView{
    XRecyclerView getRecyclerView();
}
