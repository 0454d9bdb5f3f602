/*
 * Callbacks the shop home view exposes: it accepts a list of period entities and hands out its
 * XRecyclerView.
 */
package com.garnevio.ui.okshop.home;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.entity.PeriodsEntity;

import java.util.List;

public interface OkShopHomeView extends IBaseView {
    void setTop(List<PeriodsEntity> list);

    XRecyclerView getRecyclerView();
}
