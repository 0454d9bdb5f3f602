/*
 * A favourites entry that opens the collection list for a result under
 * `Configure.SELECT_Collection_RESULT`. The chosen item returns through the chat activity's result
 * handling.
 */
package com.elvatra.yychat.ui.chatWithFriends.moreUtil;

import android.content.Intent;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.Configure;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.ui.collectionList.CollectionListActivity;

public class MyCollectionUtil extends MoreUtilBase {

	@Override
	protected MsgTypeEnum getType() {
		return MsgTypeEnum.MessageRedPacket;
	}

	@Override
	public void onClick() {
		context.startActivityForResult(new Intent(context, CollectionListActivity.class),Configure.SELECT_Collection_RESULT);
	}

	@Override
	public int getIcon() {
		return R.mipmap.ic_shoucang2;
	}

	@Override
	public String getName() {
		return "收藏";
	}
	
}
