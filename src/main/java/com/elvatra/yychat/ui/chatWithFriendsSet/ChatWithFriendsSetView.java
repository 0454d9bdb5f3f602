/*
 * Screen contract that receives a contact's profile map and the blacklist record id.
 */
package com.elvatra.yychat.ui.chatWithFriendsSet;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;

public interface ChatWithFriendsSetView extends IBaseView {

	public void setUserInfo(HashMap<String, Object> data);

	void setBlackState(Object id);
}
