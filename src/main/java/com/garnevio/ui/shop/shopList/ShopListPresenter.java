/*
 * Presenter for the shop list screen; its init ignores the launching Intent.
 */
package com.garnevio.ui.shop.shopList;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class ShopListPresenter extends BasePresenter<ShopListView> {

    @Override
    public void init(Intent intent) {

    }


}
