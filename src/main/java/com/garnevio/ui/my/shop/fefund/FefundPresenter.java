/*
 * Presenter for FefundView; its Intent-based init hook does nothing.
 */
package com.garnevio.ui.my.shop.fefund;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class FefundPresenter extends BasePresenter<FefundView> {

    @Override
    public void init(Intent intent) {

    }

}
