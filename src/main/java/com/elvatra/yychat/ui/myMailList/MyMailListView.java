/*
 * View contract for the contacts screen. The presenter pushes grouped contacts for the list and
 * the count of friend-apply entries with status 0 for the badge.
 */
package com.elvatra.yychat.ui.myMailList;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.db.ContactGroupEntity;

import java.util.List;

public interface MyMailListView extends IBaseView {
    void setData(List<ContactGroupEntity> contacts);

    void setFriendsApplyNum(int num);
}
