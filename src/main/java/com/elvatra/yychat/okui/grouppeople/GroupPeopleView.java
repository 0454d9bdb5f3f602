/*
 * Contract the presenter uses to read the group id, search text and page total, and to push member
 * pages and group info back to the screen.
 */
package com.elvatra.yychat.okui.grouppeople;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GroupUserListEntity;

import java.util.List;

/**
 * 全部群成员v
 */

public interface GroupPeopleView extends IBaseView {
    XRecyclerView getRecyclerView();
    int getPagetotl();
    void setPagetotl(int i);
    String getName();
    String getGroupId();
    void setList(List<GroupUserListEntity> list);
    void getInfo(GroupInfoEntity lntity);


}
