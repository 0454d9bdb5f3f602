/*
 * Contract through which the all-goods fragment receives a count from its presenter.
 */
package com.garnevio.ui.publish.selectGuides.fragment;

import com.elvatra.mvpframework.view.IBaseView;

public interface SelectGoosView extends IBaseView {
    void setNum(Integer value);
}
