/*
 * Presenter for FoucsView whose init ignores the intent and does nothing.
 */
package com.garnevio.ui.foucs;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class FoucsPresenter extends BasePresenter<FoucsView> {

    @Override
    public void init(Intent intent) {

    }
}
