/*
 * Single callback through which the manage presenter delivers each fetched grouping list to its
 * screen.
 */
package com.elvatra.yychat.uiold.groupManage;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.UserGroupListEntity;

import java.util.List;

public interface GroupManageView extends IBaseView {
void getList(List<UserGroupListEntity> mList);
}
