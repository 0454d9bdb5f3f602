/*
 * Screen contract that list presenters read the recycler view, the intent id and the current sort
 * order ("1" or "2") from when they build a page request.
 */
package com.garnevio.ui.shop.goodsList;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.entity.ClassifiyEntity;

import java.util.List;

public interface GoodsListView extends IBaseView {
    XRecyclerView getRecyclerView();

    String getId();

    String getOorderBy();
    void getData(CommonEntity<List<ClassifiyEntity>> data);
}
