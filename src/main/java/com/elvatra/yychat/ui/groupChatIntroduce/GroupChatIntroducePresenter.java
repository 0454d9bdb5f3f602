/*
 * Presenter for the introduction editor; its init hook ignores the launching Intent.
 */
package com.elvatra.yychat.ui.groupChatIntroduce;

import android.content.Intent;

import com.elvatra.yychat.base.BasePresenter;

public class GroupChatIntroducePresenter extends BasePresenter<GroupChatIntroduceView>{

	@Override
	public void init(Intent intent) {
	}
	
}
