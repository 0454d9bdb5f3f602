/*
 * Adds nothing to BasePresenter; it exists only to give the success activity a presenter type.
 */
package com.garnevio.ui.okshop.order.detail.pjsuccess;

import com.garnevio.base.BasePresenter;

public class OrderEvaluteSuccessPresenter extends BasePresenter<OrderEvaluteSuccessView> {
}
