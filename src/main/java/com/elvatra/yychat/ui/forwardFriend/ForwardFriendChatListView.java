/*
 * View contract for the forward screen: the presenter calls setData with the contact groups to
 * display.
 */
package com.elvatra.yychat.ui.forwardFriend;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.db.ContactGroupEntity;

import java.util.List;

public interface ForwardFriendChatListView extends IBaseView {


    void setData(List<ContactGroupEntity> contactsGroup);
}
