/*
 * Feeds the main-type contact groups to a GroupView and keeps that view current. init first sends
 * the grouping held by the app-wide contacts store, then registers for changes. onGroupChange
 * rereads the store instead of using its argument, and both methods do nothing when no view is
 * attached.
 */
package com.elvatra.yychat.uiold.group;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.OnContactChangeListener;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.utils.db.ChatTypeUtils;

import java.util.List;

public class GroupPresenter extends XBasePresenter<GroupView> implements OnContactChangeListener{

    public void refresh() {

    }

    public void init() {
        if (getView() != null) {
            getView().setData(YChatApp.getInstance().getContacts().getGroupingGroup(ChatTypeUtils.TYPE_MAIN));
            YChatApp.getInstance().getContacts().addOnContactChangeListeners(this, ChatTypeUtils.TYPE_MAIN);
        }
    }

    @Override
    public void onContactChange(List<ContactGroupEntity> groups) {

    }

    @Override
    public void onGroupChange(List<ContactGroupEntity> contacts) {
        if (getView() != null) {
            getView().setData(YChatApp.getInstance().getContacts().getGroupingGroup(ChatTypeUtils.TYPE_MAIN));
        }
    }

}
