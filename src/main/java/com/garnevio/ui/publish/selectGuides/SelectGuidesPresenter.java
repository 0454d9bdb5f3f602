/*
 * Presenter for the selection screen; it implements the paged-request callback, but both init and
 * onRequest are empty, so it sends no request and never updates the view.
 */
package com.garnevio.ui.publish.selectGuides;

import android.content.Intent;

import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;

import io.reactivex.Observer;

public class SelectGuidesPresenter extends BasePresenter<SelectGuidesView> implements BPageController.OnRequest{
    @Override
    public void init(Intent intent) {

    }

    @Override
    public void onRequest(int page, Observer observer) {

    }
}
