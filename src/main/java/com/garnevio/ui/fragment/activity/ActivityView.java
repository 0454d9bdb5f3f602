/*
 * Contract the activity presenter uses to reach its fragment's list and hand it loaded entries.
 */
package com.garnevio.ui.fragment.activity;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.entity.ActivityEntity;

import java.util.List;

public interface ActivityView extends IBaseView {
    XRecyclerView getRecyclerView();
    void setData(List<ActivityEntity> list);
}
