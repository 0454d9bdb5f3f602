/*
 * Presenter for the name and nickname editor; its init hook ignores the launching Intent.
 */
package com.elvatra.yychat.ui.groupChatName;

import android.content.Intent;

import com.elvatra.yychat.base.BasePresenter;

public class GroupChatNamePresenter extends BasePresenter<GroupChatNameView>{

	@Override
	public void init(Intent intent) {
	}
	
}
