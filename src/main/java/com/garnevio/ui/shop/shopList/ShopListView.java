/*
 * View contract for the shop list screen, adding nothing beyond IBaseView.
 */
package com.garnevio.ui.shop.shopList;

import com.elvatra.mvpframework.view.IBaseView;

public interface ShopListView extends IBaseView {


}
