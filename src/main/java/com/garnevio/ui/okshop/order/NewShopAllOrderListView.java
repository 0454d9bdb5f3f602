package com.garnevio.ui.okshop.order;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * Declares nothing beyond IBaseView.
 */
public interface NewShopAllOrderListView extends IBaseView {
}
