/*
 * Broadcast screen view contract; it adds nothing beyond IBaseView.
 */
package com.elvatra.yychat.ui.groupBroadCast;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupBroadCastView extends IBaseView {
}
