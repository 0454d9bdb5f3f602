/*
 * Gives BaseMoreManage its entries, AlbumUtil, PhotographUtil and PositionUtil, and adds one
 * toggle call for opening and closing the panel.
 */
package com.elvatra.yychat.chat.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.chat.moreUtil.AlbumUtil;
import com.elvatra.yychat.chat.moreUtil.PhotographUtil;
import com.elvatra.yychat.chat.moreUtil.PositionUtil;
import com.elvatra.yychat.entity.db.ContactEntity;

import java.util.List;

/**
 * The "more" panel of the old chat screen (uiold ChatFragment) with the basic entries.
 */
public class MoreManage extends BaseMoreManage {

    public MoreManage(Activity context, YChatApp yChatApp, ContactEntity sessionContact, ViewGroup parent) {
        super(context, yChatApp, sessionContact, parent);
    }

    @Override
    public void initMoreUtilList(List<MoreUtilBase> moreUtilList) {
        // The order added is the order in the grid, filled left to right across the four columns.
        moreUtilList.add(new AlbumUtil());
        moreUtilList.add(new PhotographUtil());
        moreUtilList.add(new PositionUtil());
    }

    public void toggle() {
        // Hides the panel when it is visible and shows it otherwise, so one button can drive both;
        // the first toggle builds the panel through show().
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }
}
