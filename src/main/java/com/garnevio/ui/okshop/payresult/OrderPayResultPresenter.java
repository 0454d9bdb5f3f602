/*
 * Presenter for the payment result screen; it adds nothing beyond BasePresenter.
 */
package com.garnevio.ui.okshop.payresult;

import com.garnevio.base.BasePresenter;

public class OrderPayResultPresenter extends BasePresenter<OrderPayResultView> {
}
