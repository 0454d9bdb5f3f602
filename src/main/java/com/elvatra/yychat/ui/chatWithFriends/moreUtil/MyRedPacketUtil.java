/*
 * A red-packet entry whose tap starts `SendRedPacketActivity` through its static launcher. The
 * launcher receives the context, app, the literal 2, the current chat contact and three empty
 * strings.
 */
package com.elvatra.yychat.ui.chatWithFriends.moreUtil;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.okui.redPacket.sendRedPacket.SendRedPacketActivity;

public class MyRedPacketUtil extends MoreUtilBase {

	@Override
	protected MsgTypeEnum getType() {
		return MsgTypeEnum.MessageRedPacket;
	}

	@Override
	public void onClick() {
		SendRedPacketActivity.startActivity(context, yChatApp, 2, sessionContact,"","","");
	}

	@Override
	public int getIcon() {
		return R.drawable.tab_btn_redbag;
	}

	@Override
	public String getName() {
		return "红包";
	}
	
}
