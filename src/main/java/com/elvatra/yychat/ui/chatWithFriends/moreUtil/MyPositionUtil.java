/*
 * A location entry that opens the map picker for a result under `Configure.SELECT_POSTION_RESULT`.
 * The chosen place comes back through the chat activity's result handling.
 */
package com.elvatra.yychat.ui.chatWithFriends.moreUtil;

import android.content.Intent;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.Configure;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.ui.sendLocationMap.SendLocationMapActivity;

public class MyPositionUtil extends MoreUtilBase {

	@Override
	protected MsgTypeEnum getType() {
		return MsgTypeEnum.MessageImage;
	}

	@Override
	public void onClick() {

		context.startActivityForResult(new Intent(context, SendLocationMapActivity.class),Configure.SELECT_POSTION_RESULT);
	}

	@Override
	public int getIcon() {
		return R.mipmap.ic_weizhi;
	}

	@Override
	public String getName() {
		return "位置";
	}
	
}
