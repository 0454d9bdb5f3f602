/*
 * Presenter for PayOpenView whose init ignores its Intent and does no work.
 */
package com.garnevio.ui.im.payOpen;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class PayOpenPresenter extends BasePresenter<PayOpenView> {
    @Override
    public void init(Intent intent) {

    }
}
