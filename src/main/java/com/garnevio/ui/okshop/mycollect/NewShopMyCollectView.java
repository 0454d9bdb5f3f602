/*
 * Callbacks the presenter needs: the list widget for paging, and removal of a confirmed row.
 */
package com.garnevio.ui.okshop.mycollect;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface NewShopMyCollectView extends IBaseView {

    XRecyclerView getXRecyclerView();

    void cancleCollectSuccess(int position);

}
