/*
 * Contract between ShopMainPresenter and the shop page: the page supplies the recycler view used
 * for paging goods and receives the loaded shop info.
 */
package com.garnevio.ui.okshop.shop;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.ui.okshop.shop.data.ShopInfoBean;

public interface ShopMainView extends IBaseView {

    XRecyclerView getRecyclerView();

    void loadShopInfoSuccess(ShopInfoBean beans);

}
