/*
 * View contract with no methods beyond those of IBaseView.
 */
package com.garnevio.ui.other.payBind;

import com.elvatra.mvpframework.view.IBaseView;

public interface PayBindView extends IBaseView {
}
