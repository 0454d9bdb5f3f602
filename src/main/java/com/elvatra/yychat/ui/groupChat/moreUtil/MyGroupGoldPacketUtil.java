/*
 * Gold packet entry of the group chat's more panel. It reports the gold packet message type, an
 * icon and its label, and a click opens the group gold packet sending screen for the current
 * session contact.
 */
package com.elvatra.yychat.ui.groupChat.moreUtil;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.ui.sendGroupGoldPacket.SendGroupGoldPacketActivity;

public class MyGroupGoldPacketUtil  extends MoreUtilBase {

    @Override
    protected MsgTypeEnum getType() {
        return MsgTypeEnum.MessageGoldPacket;
    }

    @Override
    public void onClick() {
        SendGroupGoldPacketActivity.startActivity(context, yChatApp, sessionContact);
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
