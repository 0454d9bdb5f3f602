/*
 * View contract for the recent-conversations tab; ContactsPresenter calls setData with the
 * conversation list.
 */
package com.elvatra.yychat.uiold.contact.lately;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.db.ContactEntity;

import java.util.List;

public interface ContactsView extends IBaseView {

    /**
     * Replaces the shown conversations.
     */
    void setData(List<ContactEntity> list);
}
