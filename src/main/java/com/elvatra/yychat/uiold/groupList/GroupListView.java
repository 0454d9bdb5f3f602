/*
 * Callbacks the group-list presenter uses to hand results to its screen: the group list, contact
 * group data, and an unread count with comma-joined ids.
 */
package com.elvatra.yychat.uiold.groupList;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.UserGroupListEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;

import java.util.List;

public interface GroupListView extends IBaseView {
void getList(List<UserGroupListEntity> mList);
    void setData(List<ContactGroupEntity> list);
    void setNewSmg(int num, String messageIds);
}
