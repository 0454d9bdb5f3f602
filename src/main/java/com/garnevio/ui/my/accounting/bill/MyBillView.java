/*
 * Lets the presenter reach the activity's bill list to attach paging.
 */
package com.garnevio.ui.my.accounting.bill;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface MyBillView extends IBaseView {
    XRecyclerView getRecyclerView();
}
