/*
 * Single callback that RefundPresenter invokes once a refund response reports success.
 */
package com.garnevio.ui.shop.refund;

import com.elvatra.mvpframework.view.IBaseView;

public interface RefundView extends IBaseView {

    void refundSuccess();
}
