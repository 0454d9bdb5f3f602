/*
 * Contract through which the shop presenter reaches its screen: the goods list, the current shop
 * id, the user id, and shop-info delivery.
 */
package com.garnevio.ui.my.shop.UserShopwindow;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.ui.okshop.shop.data.ShopInfoBean;

public interface ShopwindowView extends IBaseView {
    XRecyclerView getRecyclerView();

    String getShopId();

    void setShopInfo(ShopInfoBean data);

    String getUserId_2();

}
