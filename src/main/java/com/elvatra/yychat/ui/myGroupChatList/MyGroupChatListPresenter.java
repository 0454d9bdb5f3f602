/*
 * Feeds the group-chat list with the main chat type's grouped groups from the app's contact store.
 * It reloads them whenever the store reports a group change. Contact changes are ignored.
 */
package com.elvatra.yychat.ui.myGroupChatList;

import android.content.Intent;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.chat.OnContactChangeListener;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.utils.db.ChatTypeUtils;

import java.util.List;

public class MyGroupChatListPresenter extends BasePresenter<MyGroupChatListView> implements OnContactChangeListener {
    @Override
    public void init(Intent intent) {

    }

    /**
     * Called from onResume, so it registers this presenter again on every resume, while removal
     * happens only in onDestroy. Nothing is loaded or registered while no view is attached.
     */
    public void init() {
        if (getView() != null) {
            getView().setData(YChatApp.getInstance().getContacts().getGroupingGroup(ChatTypeUtils.TYPE_MAIN));
            YChatApp.getInstance().getContacts().addOnContactChangeListeners(this, ChatTypeUtils.TYPE_MAIN);
        }
    }

    @Override
    public void onContactChange(List<ContactGroupEntity> contacts) {

    }

    @Override
    public void onGroupChange(List<ContactGroupEntity> groups) {
        // The groups argument is not used. The data is read again from the store.
        if (getView() != null) {
            getView().setData(YChatApp.getInstance().getContacts().getGroupingGroup(ChatTypeUtils.TYPE_MAIN));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        YChatApp.getInstance().getContacts().removeOnContactChangeListeners(this, ChatTypeUtils.TYPE_MAIN);
    }
}
