/*
 * View contract for the friends tab: the friend groupings arrive through setData.
 */
package com.elvatra.yychat.uiold.contact.friend;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.db.ContactGroupEntity;

import java.util.List;

public interface FriendsView extends IBaseView {

    /**
     * Replaces the shown friend groupings.
     */
    void setData(List<ContactGroupEntity> list);
}
