/*
 * View contract that adds access to an XRecyclerView on top of IBaseView.
 */
package com.garnevio.ui.okshop.commodity;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface OkShopCommodityView extends IBaseView {

     XRecyclerView getRecyclerView();
}
