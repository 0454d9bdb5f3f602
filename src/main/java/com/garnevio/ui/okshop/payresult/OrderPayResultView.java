/*
 * View contract for the payment result screen, declaring nothing beyond IBaseView.
 */
package com.garnevio.ui.okshop.payresult;

import com.elvatra.mvpframework.view.IBaseView;

public interface OrderPayResultView extends IBaseView {
}
