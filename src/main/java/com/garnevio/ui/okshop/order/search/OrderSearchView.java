/*
 * View contract for the search screen, adding no methods to IBaseView.
 */
package com.garnevio.ui.okshop.order.search;

import com.elvatra.mvpframework.view.IBaseView;

public interface OrderSearchView extends IBaseView { }
