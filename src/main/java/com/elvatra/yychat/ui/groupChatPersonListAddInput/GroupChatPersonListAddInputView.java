/*
 * A view contract for the group details screen that adds nothing beyond IBaseView.
 */
package com.elvatra.yychat.ui.groupChatPersonListAddInput;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupChatPersonListAddInputView extends IBaseView {

}
