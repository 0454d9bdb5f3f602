/*
 * Supplies the forward screen with the app-wide contact groups of the main chat type and keeps
 * them current. refresh pushes the current groups to the view and registers a change listener.
 * That listener re-reads the groups on every contact change, and onDestroy removes it again.
 */
package com.elvatra.yychat.ui.forwardFriend;

import android.content.Intent;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.chat.OnContactChangeListener;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.utils.db.ChatTypeUtils;

import java.util.List;

public class ForwardFriendChatListPresenter extends BasePresenter<ForwardFriendChatListView>  {


    /**
     * Ignores the list it is handed and re-reads the main-type groups from the contacts store.
     * Updates are skipped once no view is attached, and group changes are not handled at all.
     */
    private OnContactChangeListener onContactChangeListener = new OnContactChangeListener() {
        @Override
        public void onContactChange(List<ContactGroupEntity> groupEntities) {
            if (getView() != null)
                getView().setData(YChatApp.getInstance_1().getContacts().getContactsGroup(ChatTypeUtils.TYPE_MAIN));
        }

        @Override
        public void onGroupChange(List<ContactGroupEntity> groupEntities) {
        }
    };

    /**
     * Does nothing when no view is attached, so the listener is only registered while a view
     * exists.
     */
    public void refresh() {
        if (getView() != null) {
            getView().setData(YChatApp.getInstance_1().getContacts().getContactsGroup(ChatTypeUtils.TYPE_MAIN));
            YChatApp.getInstance_1().getContacts().addOnContactChangeListeners(onContactChangeListener, ChatTypeUtils.TYPE_MAIN);
        }
    }
    @Override
    public void init(Intent intent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        YChatApp.getInstance_1().getContacts().removeOnContactChangeListeners(onContactChangeListener, ChatTypeUtils.TYPE_MAIN);
    }
}
