/*
 * Callbacks MyKfPresenter uses to reach MyKfActivity: the recycler for paging, and the results of
 * the totals, exchange and explanation requests.
 */
package com.garnevio.ui.newcircle.kf;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface MyKfView extends IBaseView {

    XRecyclerView getRecycler();

    void topData(MyKfBean myKfBean);

    void successfulExchange(ExchangeResultBean bean);

    void getPlayRoleSuccess(String content,int type);
}
