/*
 * Callbacks the presenter uses to hand search results to the screen: either a list of matching
 * users or a single group.
 */
package com.garnevio.ui.searchFriendAndGroup;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.SearchFriendEntity;

import java.util.List;

public interface SearchFriendAndGroupView extends IBaseView {
    void setList(List<SearchFriendEntity> data);

    void setGroup(GroupInfoEntity data);
}
