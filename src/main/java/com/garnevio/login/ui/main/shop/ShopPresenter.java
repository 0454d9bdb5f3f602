/*
 * Presenter bound to ShopView that adds nothing to BasePresenter.
 */
package com.garnevio.login.ui.main.shop;

import com.garnevio.baselibrary.mvp.BasePresenter;

public class ShopPresenter extends BasePresenter<ShopView> {
}
