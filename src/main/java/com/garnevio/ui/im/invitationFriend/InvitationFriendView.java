/*
 * Empty view interface extending IBaseView; InvitationFriendPresenter is typed against it.
 */
package com.garnevio.ui.im.invitationFriend;

import com.elvatra.mvpframework.view.IBaseView;

public interface InvitationFriendView extends IBaseView {
}
