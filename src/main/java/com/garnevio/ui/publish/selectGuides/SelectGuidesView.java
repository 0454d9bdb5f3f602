/*
 * Contract through which the selection screen receives a count via setNum.
 */
package com.garnevio.ui.publish.selectGuides;

import com.elvatra.mvpframework.view.IBaseView;

public interface SelectGuidesView extends IBaseView {
    void setNum(Integer value);
}
