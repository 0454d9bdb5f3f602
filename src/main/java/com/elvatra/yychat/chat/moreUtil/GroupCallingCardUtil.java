/*
 * Provides the 群名片 entry for MoreUtilBase, with its own icon and the image message type. onClick
 * is empty, so selecting it starts nothing.
 */
package com.elvatra.yychat.chat.moreUtil;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.MsgTypeEnum;

public class GroupCallingCardUtil extends MoreUtilBase {
    @Override
    protected MsgTypeEnum getType() {
        return MsgTypeEnum.MessageImage;
    }

    @Override
    public int getIcon() {
        return R.mipmap.qun_mp;
    }

    @Override
    public String getName() {
        return "群名片";
    }

    @Override
    public void onClick() {

    }
}
