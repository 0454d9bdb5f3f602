/*
 * Presenter for the complaint type screen; it holds no state, and init ignores the intent.
 */
package com.elvatra.yychat.ui.groupChatComplaintType;

import android.content.Intent;

import com.elvatra.yychat.base.BasePresenter;

public class GroupChatComplaintTypePresenter extends BasePresenter<GroupChatComplaintTypeView> {

    @Override
    public void init(Intent intent) {

    }
}
