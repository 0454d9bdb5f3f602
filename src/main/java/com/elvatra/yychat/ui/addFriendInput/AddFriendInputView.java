package com.elvatra.yychat.ui.addFriendInput;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * Marker view contract for the add-friend screen, adding nothing to IBaseView.
 */
public interface AddFriendInputView extends IBaseView {

}
