/*
 * View contract for the shop screen, declaring nothing beyond BaseView.
 */
package com.garnevio.login.ui.main.shop;

import com.garnevio.baselibrary.mvp.BaseView;

public interface ShopView extends BaseView {
}
