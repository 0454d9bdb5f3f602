/*
 * Contract for the commission detail screen: it supplies its recycler view for paging and accepts
 * a full replacement list.
 */
package com.garnevio.ui.my.team.detailed;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.entity.SelectCommissionEntity;

import java.util.List;

public interface DetailedView extends IBaseView {
    XRecyclerView getRecyclerView();

    void setDate(List<SelectCommissionEntity> map);
}
