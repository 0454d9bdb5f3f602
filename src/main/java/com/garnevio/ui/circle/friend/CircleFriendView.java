/*
 * Callback through which CircleFriendPresenter delivers the friend summary.
 */
package com.garnevio.ui.circle.friend;

import com.elvatra.mvpframework.view.IBaseView;

public interface CircleFriendView  extends IBaseView {
    void loadInfoSuccess(CircleFriendBean infoBean);
}
