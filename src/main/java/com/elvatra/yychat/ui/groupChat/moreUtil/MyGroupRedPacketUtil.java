/*
 * Red packet entry of the group chat's more panel. It reports the red packet message type, an icon
 * and its label.
 */
package com.elvatra.yychat.ui.groupChat.moreUtil;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.okui.redPacket.sendRedPacket.SendRedPacketActivity;

public class MyGroupRedPacketUtil extends MoreUtilBase {

    @Override
    protected MsgTypeEnum getType() {
        return MsgTypeEnum.MessageRedPacket;
    }

    @Override
    public void onClick() {
        // Passes the literal 3, the session contact and three empty strings to
        // SendRedPacketActivity, which gives them their meaning.
        SendRedPacketActivity.startActivity(context, yChatApp, 3, sessionContact, "", "", "");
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
