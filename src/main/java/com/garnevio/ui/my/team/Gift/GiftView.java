/*
 * Callback contract through which GiftPresenter delivers the fetched equity order records to the
 * screen.
 */
package com.garnevio.ui.my.team.Gift;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.equityOrderDetailEntity;

import java.util.List;

public interface GiftView extends IBaseView {
    void getRecyclerView(List<equityOrderDetailEntity> list);
}
