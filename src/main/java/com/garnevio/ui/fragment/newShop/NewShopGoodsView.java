/*
 * Lets NewShopGoodsPresenter reach the recycler to page into and the category id to request.
 */
package com.garnevio.ui.fragment.newShop;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface NewShopGoodsView extends IBaseView {
    XRecyclerView getRecyclerView();
    String getClassigifiyId();
}
