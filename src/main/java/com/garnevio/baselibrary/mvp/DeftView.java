/*
 * View contract with a single request() callback, which DeftPresenter calls.
 */
package com.garnevio.baselibrary.mvp;

public interface DeftView extends BaseView {
    void request();
}
