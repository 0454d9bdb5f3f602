/*
 * Callback through which the presenter hands a loaded group list to the screen.
 */
package com.elvatra.yychat.ui.friendGroupManager;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.UserGroupListEntity;

import java.util.List;

public interface FriendGroupManagerView extends IBaseView {

    void getList(List<UserGroupListEntity> listData);

}
