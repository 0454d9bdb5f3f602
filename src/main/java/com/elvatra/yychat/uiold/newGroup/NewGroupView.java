/*
 * Contract for the group message screen: it exposes its recycler for paging and receives join
 * application lists.
 */
package com.elvatra.yychat.uiold.newGroup;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.entity.NewFriendEntity;

import java.util.List;

public interface NewGroupView extends IBaseView {
    XRecyclerView getRecyclerView();
    void getData(List<NewFriendEntity> result);
}
