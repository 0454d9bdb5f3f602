package com.garnevio.ui.okshop.order;

import com.garnevio.base.BasePresenter;

/**
 * Carries no logic; it exists only so the activity has a presenter type for BaseActivity.
 */
public class NewShopAllOrderListPresenter extends BasePresenter<NewShopAllOrderListView> {
}
