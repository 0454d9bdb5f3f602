/*
 * Declares no methods of its own and only inherits IBaseView.
 */
package com.garnevio.ui.fragment.makeFriends;

import com.elvatra.mvpframework.view.IBaseView;

public interface MakeFriendsView extends IBaseView {
}
