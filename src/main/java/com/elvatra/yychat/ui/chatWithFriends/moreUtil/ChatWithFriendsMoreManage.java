/*
 * Builds the "more" panel for one-to-one chats. The constructor passes the activity, app, contact
 * and container to `BaseMoreManage`, and `initMoreUtilList` fills the list with eleven entries in
 * a fixed order. `dismiss` resizes the container before the base dismissal runs.
 */
package com.elvatra.yychat.ui.chatWithFriends.moreUtil;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.chat.moreUtil.ShotUtil;
import com.elvatra.yychat.chat.view.BaseMoreManage;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.renvaren.base.utils.ViewSizeUtils;

import java.util.List;

/**
 * <p>
 * 消息更多功能管理类
 */
public final class ChatWithFriendsMoreManage extends BaseMoreManage {

    public ChatWithFriendsMoreManage(Activity activity, YChatApp app, ContactEntity sc, ViewGroup view) {
        super(activity, app, sc, view);
    }

    @Override
    public void initMoreUtilList(List<MoreUtilBase> mList) {
        mList.add(new MyAlbumUtil());
        mList.add(new ShotUtil());
        mList.add(new FlieUtil());
        mList.add(new MyRedPacketUtil());
        mList.add(new CartUtil());
        mList.add(new MyGoldPacketUtil());
        mList.add(new MyTransferAccountsUtil());
        mList.add(new MyPositionUtil());
        mList.add(new MyCollectionUtil());
        mList.add(new MyVideoCallUtil());
        mList.add(new MyPhotographUtil());
    }

    @Override
    public void dismiss() {
        // Resizes the parent container through `ViewSizeUtils` before the base class dismisses the
        // panel.
        ViewSizeUtils.setSize(parent, 1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.dismiss();
    }
}
