/*
 * A MoreUtilBase entry labelled 位置 that opens the map screen to choose a location.
 */
package com.elvatra.yychat.chat.moreUtil;

import android.content.Intent;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.Configure;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.uiold.mapShow.MapShowActivity;

public class PositionUtil extends MoreUtilBase {
    @Override
    protected MsgTypeEnum getType() {
        return MsgTypeEnum.MessageImage;
    }

    @Override
    public int getIcon() {
        return R.mipmap.weizhi;
    }

    @Override
    public String getName() {
        return "位置";
    }

    @Override
    public void onClick() {

        // Calling startActivityForResult needs context to be an activity. The chosen position
        // comes back to it under Configure.SELECT_POSTION_RESULT.
        context.startActivityForResult(new Intent(context, MapShowActivity.class), Configure.SELECT_POSTION_RESULT);

    }
}
