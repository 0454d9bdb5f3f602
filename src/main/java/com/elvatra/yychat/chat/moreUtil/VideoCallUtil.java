/*
 * Supplies the 视频通话 label with the same icon as the album entry and the image message type. Its
 * onClick body is empty, so tapping it starts no call.
 */
package com.elvatra.yychat.chat.moreUtil;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.MsgTypeEnum;

public class VideoCallUtil extends MoreUtilBase {
    @Override
    protected MsgTypeEnum getType() {
        return MsgTypeEnum.MessageImage;
    }

    @Override
    public int getIcon() {
        return R.mipmap.xc;
    }

    @Override
    public String getName() {
        return "视频通话";
    }

    @Override
    public void onClick() {

    }
}
