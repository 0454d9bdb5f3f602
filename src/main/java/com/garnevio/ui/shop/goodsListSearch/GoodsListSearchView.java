/*
 * Contract through which the presenter gets the list widget, the search text and the sort flag
 * from the screen.
 */
package com.garnevio.ui.shop.goodsListSearch;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.entity.ClassifiyEntity;

import java.util.List;

public interface GoodsListSearchView extends IBaseView {

  XRecyclerView getRecyclerView();

  void getData(CommonEntity<List<ClassifiyEntity>> data);

  String getName();
  String getOrderBy();

}
