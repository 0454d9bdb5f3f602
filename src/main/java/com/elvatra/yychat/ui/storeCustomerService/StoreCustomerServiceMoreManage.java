/*
 * Sets up the extra-function panel for the store customer-service chat. It fills the list the base
 * panel class asks for with album, video, voice-call and red-packet items. On dismissal it also
 * resizes the parent container before the base class hides the panel.
 */
package com.elvatra.yychat.ui.storeCustomerService;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.chat.moreUtil.ShotUtil;
import com.elvatra.yychat.chat.view.BaseMoreManage;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.chatWithFriends.moreUtil.MyAlbumUtil;
import com.elvatra.yychat.ui.chatWithFriends.moreUtil.MyRedPacketUtil;
import com.renvaren.base.utils.ViewSizeUtils;

import java.util.List;

/**
 * 聊天页面功能项管理
 */
public final class StoreCustomerServiceMoreManage extends BaseMoreManage {


    public StoreCustomerServiceMoreManage(Activity activity, YChatApp yChatApp, ContactEntity sessionContact, ViewGroup parent) {
        super(activity, yChatApp, sessionContact, parent);
    }

    @Override
    public void initMoreUtilList(List<MoreUtilBase> list) {
        list.add(new MyAlbumUtil());   //相册
        list.add(new ShotUtil());    //视频
        list.add(new VoiceUtil());// 通话
        list.add(new MyRedPacketUtil());    //红包
    }

    @Override
    public void dismiss() {
        // Resizes parent through ViewSizeUtils, with wrap-content width and match-parent height,
        // before the base dismissal runs.
        ViewSizeUtils.setSize(parent, 1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.dismiss();
    }

}
