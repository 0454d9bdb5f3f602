/*
 * View contract into which the group-chat list presenter pushes grouped group data, replacing what
 * is shown.
 */
package com.elvatra.yychat.ui.myGroupChatList;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.db.ContactGroupEntity;

import java.util.List;

public interface MyGroupChatListView extends IBaseView {
    void setData(List<ContactGroupEntity> contactGroup);
}
