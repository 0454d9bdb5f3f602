/*
 * An album entry that keeps all of `AlbumUtil`'s behaviour and changes only the icon.
 */
package com.elvatra.yychat.ui.chatWithFriends.moreUtil;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.moreUtil.AlbumUtil;

public class MyAlbumUtil extends AlbumUtil {

	@Override
	public int getIcon() {
		return R.drawable.tab_btn_photo;
	}

}
