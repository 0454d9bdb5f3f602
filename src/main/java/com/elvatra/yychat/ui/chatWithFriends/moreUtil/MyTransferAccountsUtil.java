/*
 * A transfer entry labelled 转账. A tap hands the context, app and current chat contact to
 * `FriendTransferAccountsActivity`'s static launcher, and `getType` reports `MessageRedPacket`.
 */
package com.elvatra.yychat.ui.chatWithFriends.moreUtil;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.ui.friendTransferAccounts.FriendTransferAccountsActivity;

public class MyTransferAccountsUtil extends MoreUtilBase {

	@Override
	protected MsgTypeEnum getType() {
		return MsgTypeEnum.MessageRedPacket;
	}

	@Override
	public void onClick() {
		FriendTransferAccountsActivity.startActivity(context, yChatApp, sessionContact);
	}

	@Override
	public int getIcon() {
		return R.mipmap.ic_zhuanzhang;
	}

	@Override
	public String getName() {
		return "转账";
	}
	
}
