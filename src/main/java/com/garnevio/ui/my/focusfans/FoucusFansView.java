/*
 * Gives the follow/fans presenter the recycler view to page into and a way to set a list on it.
 */
package com.garnevio.ui.my.focusfans;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.entity.FansEntity;

import java.util.List;

public interface FoucusFansView extends IBaseView {
    void setData(List<FansEntity> data);

    XRecyclerView getRecyclerView();
}
