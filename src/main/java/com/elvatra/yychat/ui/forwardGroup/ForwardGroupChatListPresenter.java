/*
 * Supplies the group list to ForwardGroupChatListActivity from the app's contact store, scoped to
 * ChatTypeUtils.TYPE_MAIN. init needs an attached view: without one it returns without loading the
 * list or registering this presenter as a change listener. onDestroy removes the listener for the
 * same type.
 */
package com.elvatra.yychat.ui.forwardGroup;

import android.content.Intent;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.chat.OnContactChangeListener;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.utils.db.ChatTypeUtils;

import java.util.List;

/**
 * Feeds getGroupingGroup(ChatTypeUtils.TYPE_MAIN) to the view and feeds it again whenever groups change.
 */
public class ForwardGroupChatListPresenter extends BasePresenter<ForwardGroupChatListView> implements OnContactChangeListener {

    public void init() {
        // Returning here also skips the listener registration, so only a later init call with a
        // view attached starts change updates.
        if (getView() == null) {
            return;
        }
        //初始列表
        getView().setData(YChatApp.getInstance_1().getContacts().getGroupingGroup(ChatTypeUtils.TYPE_MAIN));
        //开启监听
        YChatApp.getInstance_1().getContacts().addOnContactChangeListeners(this, ChatTypeUtils.TYPE_MAIN);
    }

    @Override
    public void init(Intent intent) {

    }

    @Override
    public void onContactChange(List<ContactGroupEntity> groupingPrivate) {

    }

    @Override
    public void onGroupChange(List<ContactGroupEntity> groupingPrivate) {
        // The list passed in is ignored and the store is queried again, so the view always
        // receives the TYPE_MAIN grouping.
        if (getView() == null) {
            return;
        }
        getView().setData(YChatApp.getInstance_1().getContacts().getGroupingGroup(ChatTypeUtils.TYPE_MAIN));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same TYPE_MAIN key as the registration in init.
        YChatApp.getInstance_1().getContacts().removeOnContactChangeListeners(this, ChatTypeUtils.TYPE_MAIN);
    }

}
