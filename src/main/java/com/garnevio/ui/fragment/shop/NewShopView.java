/*
 * Contract the shop presenter calls back into: the view supplies the list to page goods into and
 * receives the user record that picks the equity destination.
 */
package com.garnevio.ui.fragment.shop;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.entity.PeriodsEntity;
import com.garnevio.entity.SelectUserEntity;

import java.util.List;

public interface NewShopView extends IBaseView {
    void setTop(List<PeriodsEntity> list);
    void getEquity(SelectUserEntity data);

    XRecyclerView getRecyclerView();
}
