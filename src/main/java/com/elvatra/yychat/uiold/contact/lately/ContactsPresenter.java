package com.elvatra.yychat.uiold.contact.lately;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.IContactsManage;
import com.elvatra.yychat.chat.OnContactChangeListener;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.utils.db.ChatTypeUtils;

import java.util.List;

/**
 * 最近会话: the conversations of the logged-in user (newest first, pinned on top), reloaded
 * whenever the contacts or groups change.
 */
public class ContactsPresenter extends XBasePresenter<ContactsView> implements OnContactChangeListener {

    /**
     * Shows the current list and registers for changes; call once the view exists.
     */
    public void init() {
        IContactsManage contacts = YChatApp.getInstance().getContacts();
        if (contacts != null) {
            contacts.addOnContactChangeListeners(this, ChatTypeUtils.TYPE_MAIN);
        }
        refresh();
    }

    public void refresh() {
        IContactsManage contacts = YChatApp.getInstance().getContacts();
        if (getView() != null && contacts != null) {
            getView().setData(contacts.getLatelyContacts(ChatTypeUtils.TYPE_MAIN));
        }
    }

    @Override
    public void onContactChange(List<ContactGroupEntity> groups) {
        refresh();
    }

    @Override
    public void onGroupChange(List<ContactGroupEntity> groups) {
        refresh();
    }

    @Override
    public void onDestroy() {
        IContactsManage contacts = YChatApp.getInstance().getContacts();
        if (contacts != null) {
            contacts.removeOnContactChangeListeners(this, ChatTypeUtils.TYPE_MAIN);
        }
    }
}
