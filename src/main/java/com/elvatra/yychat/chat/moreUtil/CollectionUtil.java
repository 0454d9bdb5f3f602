/*
 * Supplies the 收藏 label, its icon and the image message type to MoreUtilBase. onClick has an empty
 * body, so a tap performs no action.
 */
package com.elvatra.yychat.chat.moreUtil;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.MsgTypeEnum;

public class CollectionUtil extends MoreUtilBase {
    @Override
    protected MsgTypeEnum getType() {
        return MsgTypeEnum.MessageImage;
    }

    @Override
    public int getIcon() {
        return R.mipmap.shoucang;
    }

    @Override
    public String getName() {
        return "收藏";
    }

    @Override
    public void onClick() {

    }
}
