/*
 * Presenter for the order detail screen; its init override ignores the intent.
 */
package com.garnevio.ui.my.team.orderDetail;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    @Override
    public void init(Intent intent) {

    }
}
