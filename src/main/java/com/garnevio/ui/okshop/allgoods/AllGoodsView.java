/*
 * Exposes the screen's list widget so the presenter can page data into it.
 */
package com.garnevio.ui.okshop.allgoods;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface AllGoodsView extends IBaseView {

    XRecyclerView getRecyclerView();
}
