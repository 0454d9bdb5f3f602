/*
 * Lets ShopPresenter reach the fragment's list and hand it the purchase status.
 */
package com.garnevio.ui.fragment.shop;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface ShopView extends IBaseView {
    XRecyclerView getRecyclerView();
    void setIsbuy(String isBuy);
}
