/*
 * A gold-packet entry that reports `MessageGoldPacket` as its type. A tap hands the context, app
 * and current chat contact to `SendGoldPacketActivity`'s static launcher.
 */
package com.elvatra.yychat.ui.chatWithFriends.moreUtil;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.ui.sendGoldPacket.SendGoldPacketActivity;

public class MyGoldPacketUtil extends MoreUtilBase {

	@Override
	protected MsgTypeEnum getType() {
		return MsgTypeEnum.MessageGoldPacket;
	}

	@Override
	public void onClick() {
		SendGoldPacketActivity.startActivity(context, yChatApp, sessionContact);
	}

	@Override
	public int getIcon() {
		return R.mipmap.ic_jinbao3;
	}

	@Override
	public String getName() {
		return "金包";
	}
	
}
