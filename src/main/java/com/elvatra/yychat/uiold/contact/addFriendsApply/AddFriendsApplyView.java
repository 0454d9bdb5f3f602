package com.elvatra.yychat.uiold.contact.addFriendsApply;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * Marker contract for the friend-request screen, adding nothing beyond IBaseView.
 */
public interface AddFriendsApplyView extends IBaseView {
}
