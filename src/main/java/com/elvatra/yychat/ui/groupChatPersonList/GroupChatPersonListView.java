/*
 * View contract for the member list; it adds nothing to IBaseView.
 */
package com.elvatra.yychat.ui.groupChatPersonList;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupChatPersonListView extends IBaseView {

}
