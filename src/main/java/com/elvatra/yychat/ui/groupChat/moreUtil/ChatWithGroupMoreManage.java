/*
 * Supplies the group chat's "more" panel to BaseMoreManage. The base class gets the panel's tool
 * entries from initMoreUtilList, and dismiss resizes the parent layout before the base class hides
 * the panel. The constructor passes the activity, app, session contact and parent straight to the
 * base class.
 */
package com.elvatra.yychat.ui.groupChat.moreUtil;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.chat.moreUtil.ShotUtil;
import com.elvatra.yychat.chat.view.BaseMoreManage;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.chatWithFriends.moreUtil.CartUtil;
import com.elvatra.yychat.ui.chatWithFriends.moreUtil.FlieUtil;
import com.elvatra.yychat.ui.chatWithFriends.moreUtil.GroupBroadCast;
import com.elvatra.yychat.ui.chatWithFriends.moreUtil.GroupFile;
import com.elvatra.yychat.ui.chatWithFriends.moreUtil.MyAlbumUtil;
import com.elvatra.yychat.ui.chatWithFriends.moreUtil.TicketUtil;
import com.renvaren.base.utils.ViewSizeUtils;

import java.util.List;

public final class ChatWithGroupMoreManage extends BaseMoreManage {

    public ChatWithGroupMoreManage(Activity context, YChatApp yChatApp, ContactEntity sessionContact, ViewGroup parent) {
        super(context, yChatApp, sessionContact, parent);
    }

    /**
     * Appends ten entries to the given list in place. The list order is the order written here,
     * and group packet and video call tools sit among ones shared with friend chat.
     */
    @Override
    public void initMoreUtilList(List<MoreUtilBase> moreUtilList) {
        moreUtilList.add(new MyAlbumUtil());
        moreUtilList.add(new ShotUtil());
        moreUtilList.add(new TicketUtil());
        moreUtilList.add(new FlieUtil());
        moreUtilList.add(new GroupFile());
        moreUtilList.add(new GroupBroadCast());
        moreUtilList.add(new MyGroupRedPacketUtil());
        moreUtilList.add(new CartUtil());
        moreUtilList.add(new MyGroupGoldPacketUtil());
        moreUtilList.add(new MyGroupVideoCallUtil());
    }

    @Override
    public void dismiss() {
        // The parent is resized through ViewSizeUtils with 1 and the wrap-content and match-parent
        // constants, and only then does the base dismissal run.
        ViewSizeUtils.setSize(parent, 1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.dismiss();
    }
}
