/*
 * Contract through which the my-goods fragment receives a count via setNum.
 */
package com.garnevio.ui.publish.selectGuides.fragment;

import com.elvatra.mvpframework.view.IBaseView;

public interface SelectMyGoosView extends IBaseView {
    void setNum(Integer value);
}
