/*
 * Presenter bound to PayBindView; its init ignores the Intent and loads nothing.
 */
package com.garnevio.ui.other.payBind;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class PayBindPresenter extends BasePresenter<PayBindView> {
    @Override
    public void init(Intent intent) {

    }
}
