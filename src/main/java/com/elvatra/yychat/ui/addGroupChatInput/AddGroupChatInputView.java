package com.elvatra.yychat.ui.addGroupChatInput;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * Marker view contract for the group join screen, adding nothing to IBaseView.
 */
public interface AddGroupChatInputView extends IBaseView {

}
