/*
 * Presenter base with an empty init(Intent), which subclasses override to read the intent that
 * BaseFragment passes.
 */
package com.garnevio.base;

import android.content.Intent;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.view.IBaseView;

public abstract class BasePresenter<T extends IBaseView> extends XBasePresenter<T>{

    @Override
    public void init(Intent intent){

    }
}
