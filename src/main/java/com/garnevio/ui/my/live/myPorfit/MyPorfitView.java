/*
 * Exposes the screen's XRecyclerView so the presenter can attach paging to it.
 */
package com.garnevio.ui.my.live.myPorfit;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface MyPorfitView extends IBaseView {


    public XRecyclerView getRecyclerview();
}
