/*
 * Video call entry for group chat. It keeps VideoCallUtil's behaviour but swaps the icon, and a
 * click opens group video selection with the session contact's id.
 */
package com.elvatra.yychat.ui.groupChat.moreUtil;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.moreUtil.VideoCallUtil;
import com.elvatra.yychat.ui.groupChatVideoSelect.GroupChatVideoSelectActivity;

public class MyGroupVideoCallUtil extends VideoCallUtil {
    @Override
    public int getIcon() {
        return R.mipmap.ic_shipin;
    }

    @Override
    public void onClick() {
        GroupChatVideoSelectActivity.startActivity(context, sessionContact.getId());
    }
}
