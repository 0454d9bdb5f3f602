/*
 * View contract for the complaint screen; it adds nothing to IBaseView.
 */
package com.elvatra.yychat.ui.groupChatComplaintInfo;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupChatComplaintInfoView extends IBaseView {
}
