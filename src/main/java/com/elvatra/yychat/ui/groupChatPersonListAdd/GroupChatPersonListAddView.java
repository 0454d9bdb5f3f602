/*
 * Callbacks the presenter uses to deliver the flattened friend list and the id of the group to
 * invite into.
 */
package com.elvatra.yychat.ui.groupChatPersonListAdd;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.db.api.FriendEntity;

import java.util.List;

public interface GroupChatPersonListAddView extends IBaseView {

    // 获取好友列表成功
    void setFriends(List<FriendEntity.DetailsListBean> list);

    // 成功返回groupId
    void setGroup(String groupId);

}
