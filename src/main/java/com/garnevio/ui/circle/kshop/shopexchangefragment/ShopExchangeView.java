/*
 * Callback through which the presenter delivers the fetched type-"2" items to the screen.
 */
package com.garnevio.ui.circle.kshop.shopexchangefragment;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.circle.kshop.ExChangeBean;

import java.util.List;

public interface ShopExchangeView extends IBaseView {
    void loadShopListSuccess(List<ExChangeBean> data);
}
