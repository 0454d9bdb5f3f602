/*
 * View contract for OnlineNumActivity that adds nothing to IBaseView.
 */
package com.garnevio.ui.live.onlineNum;

import com.elvatra.mvpframework.view.IBaseView;

public interface OnlineNumView extends IBaseView {
}
