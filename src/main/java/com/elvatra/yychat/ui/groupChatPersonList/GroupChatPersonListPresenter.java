/*
 * Presenter for the member list; its init hook ignores the launching Intent.
 */
package com.elvatra.yychat.ui.groupChatPersonList;

import android.content.Intent;

import com.elvatra.yychat.base.BasePresenter;

public class GroupChatPersonListPresenter extends BasePresenter<GroupChatPersonListView>{

	@Override
	public void init(Intent intent) {
		
	}
	
}
