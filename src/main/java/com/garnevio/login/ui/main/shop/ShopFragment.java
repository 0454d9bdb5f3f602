/*
 * Shop screen fragment built on the MVP base: it supplies a new ShopPresenter and the
 * fragment_shop_layout layout, and its view, listener and data setup hooks are empty.
 */
package com.garnevio.login.ui.main.shop;

import com.garnevio.baselibrary.ui.fragment.BaseMvpFragment;
import com.garnevio.login.R;

/**
 * description：商城
 */
public class ShopFragment extends BaseMvpFragment<ShopPresenter> implements ShopView {

    public static final String TAG="ShopFragment";

    @Override
    protected ShopPresenter buildPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_shop_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
