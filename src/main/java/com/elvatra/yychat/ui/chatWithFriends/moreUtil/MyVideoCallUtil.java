/*
 * Supplies an icon and a tap action that opens VideoWithFriendActivity aimed at the current
 * session contact.
 */
package com.elvatra.yychat.ui.chatWithFriends.moreUtil;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.moreUtil.VideoCallUtil;
import com.elvatra.yychat.ui.videoWithFriend.VideoWithFriendActivity;

public class MyVideoCallUtil extends VideoCallUtil {

    public MyVideoCallUtil() {
    }

    @Override
    public int getIcon() {
        return R.mipmap.ic_shipin;
    }

    @Override
    public void onClick() {
        // context, yChatApp and sessionContact come from VideoCallUtil; the logged-in user's IM id
        // comes first, then the contact's id, name and head image.
        VideoWithFriendActivity.startActivity(context, yChatApp.getUser().getYChatImId(), sessionContact.getId(), sessionContact.getName(), sessionContact.getHeadImg(), false, null);
    }
}
