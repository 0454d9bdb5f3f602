/*
 * Contract for the new friends screen: it exposes its recycler for paging and receives lists of
 * friend requests.
 */
package com.elvatra.yychat.uiold.newfriends;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.entity.NewFriendEntity;

import java.util.List;

public interface NewFriendView extends IBaseView {
    XRecyclerView getRecyclerView();
    void getData(List<NewFriendEntity> result);
}
