/*
 * A MoreUtilBase entry that supplies the 名片 label and icon and reports image as its message type.
 * Its onClick body is empty, so tapping it does nothing.
 */
package com.elvatra.yychat.chat.moreUtil;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.MsgTypeEnum;

public class CallingCardUtil extends MoreUtilBase {
    @Override
    protected MsgTypeEnum getType() {
        return MsgTypeEnum.MessageImage;
    }

    @Override
    public int getIcon() {
        return R.mipmap.mingpian;
    }

    @Override
    public String getName() {
        return "名片";
    }

    @Override
    public void onClick() {

    }
}
