/*
 * An empty view contract, used only to type the video-call presenter.
 */
package com.elvatra.yychat.ui.videoWithFriend;

import com.elvatra.mvpframework.view.IBaseView;

public interface VideoWithFriendView extends IBaseView {
}
