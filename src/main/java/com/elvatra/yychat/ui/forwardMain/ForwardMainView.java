/*
 * Contract through which the main forward presenter delivers recent contacts, which the screen
 * filters before display.
 */
package com.elvatra.yychat.ui.forwardMain;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.db.ContactEntity;

import java.util.List;

public interface ForwardMainView extends IBaseView {

    /**
     * 设置最近联系人
     */
    void setLatelyContacts(List<ContactEntity> contactList);

}
