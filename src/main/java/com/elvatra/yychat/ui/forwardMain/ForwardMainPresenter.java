/*
 * Keeps the main forward screen's recent contact list in step with the contact store for
 * ChatTypeUtils.TYPE_MAIN. init registers the inner listener, and refresh reads the recent
 * contacts and pushes them to the view. Any contact change calls refresh while a view is attached,
 * and onDestroy removes the listener.
 */
package com.elvatra.yychat.ui.forwardMain;

import android.content.Intent;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.chat.OnContactChangeListener;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.utils.db.ChatTypeUtils;

import java.util.List;

public class ForwardMainPresenter extends BasePresenter<ForwardMainView> {

    /**
     * Called from the activity's initListener; the first list load comes from refresh in onResume,
     * not from here.
     */
    public void init() {
        YChatApp.getInstance_1().getContacts().addOnContactChangeListeners(onContactChangeListener, ChatTypeUtils.TYPE_MAIN);
    }

    public void refresh() {
        //获取最近联系人
        List<ContactEntity> contactList = YChatApp.getInstance_1().
                getContacts().getLatelyContacts(ChatTypeUtils.TYPE_MAIN);
        // The list is passed on unfiltered; the activity removes the application entries.
        getView().setLatelyContacts(contactList);
    }

    @Override
    public void onDestroy() {
        YChatApp.getInstance_1().getContacts().removeOnContactChangeListeners(onContactChangeListener,
                0);
        super.onDestroy();
    }

    @Override
    public void init(Intent intent) {

    }

    private OnContactChangeListener onContactChangeListener = new OnContactChangeListener() {

        @Override
        public void onContactChange(List<ContactGroupEntity> contactGroup) {
            // Changes that arrive after the view has detached are ignored.
            if (getView() == null) {
                return;
            }
            refresh();
        }

        // Group changes are ignored, because this screen lists only recent contacts.
        @Override
        public void onGroupChange(List<ContactGroupEntity> contactGroup) {

        }

    };

}
