/*
 * Gives the order presenter its list widget and the type sent per request.
 */
package com.garnevio.ui.fragment.order;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface OrderListView extends IBaseView{
    XRecyclerView getRecyclerView();
    String getType();
}
