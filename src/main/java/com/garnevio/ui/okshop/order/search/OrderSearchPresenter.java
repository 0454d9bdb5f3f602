/*
 * Presenter for the search screen; it adds nothing to what BasePresenter supplies.
 */
package com.garnevio.ui.okshop.order.search;

import com.garnevio.base.BasePresenter;

public class OrderSearchPresenter  extends BasePresenter<OrderSearchView> {
}
