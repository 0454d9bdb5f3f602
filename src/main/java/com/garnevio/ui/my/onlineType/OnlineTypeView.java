/*
 * Callback the presenter runs once the status update gets a response.
 */
package com.garnevio.ui.my.onlineType;

import com.elvatra.mvpframework.view.IBaseView;

public interface OnlineTypeView extends IBaseView {
    void getData();
}
