/*
 * View contract for the success screen, with no methods beyond IBaseView.
 */
package com.garnevio.ui.okshop.order.detail.pjsuccess;

import com.elvatra.mvpframework.view.IBaseView;

public interface OrderEvaluteSuccessView extends IBaseView {
}
