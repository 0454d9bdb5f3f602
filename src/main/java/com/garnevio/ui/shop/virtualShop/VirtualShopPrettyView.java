/*
 * Exposes the activity's list type and price bounds for the presenter to read on each request.
 */
package com.garnevio.ui.shop.virtualShop;

import com.elvatra.mvpframework.view.IBaseView;

public interface VirtualShopPrettyView extends IBaseView {
    int getType();

    Integer getGoodsPriceMax();

    Integer getGoodsPriceMin();
}
