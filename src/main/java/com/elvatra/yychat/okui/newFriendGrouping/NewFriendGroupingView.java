/*
 * Marker view contract for the grouping screen; adds nothing to IBaseView.
 */
package com.elvatra.yychat.okui.newFriendGrouping;

import com.elvatra.mvpframework.view.IBaseView;

public interface NewFriendGroupingView extends IBaseView {

}
