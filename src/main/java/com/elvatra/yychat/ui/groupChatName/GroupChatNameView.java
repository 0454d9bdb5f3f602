/*
 * View contract for the name editor; it adds nothing to IBaseView.
 */
package com.elvatra.yychat.ui.groupChatName;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupChatNameView extends IBaseView {

}
