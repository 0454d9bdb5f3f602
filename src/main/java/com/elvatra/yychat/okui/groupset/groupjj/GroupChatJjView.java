/*
 * Lets the presenter tell its screen that the group introduction was saved.
 */
package com.elvatra.yychat.okui.groupset.groupjj;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupChatJjView extends IBaseView {
	void saveSuccess();
}
