/*
 * Forwards request() to the attached DeftView; a view must be attached first.
 */
package com.garnevio.baselibrary.mvp;

public class DeftPresenter extends BasePresenter<DeftView> {

    public void request() {
        getView().request();
    }
}
