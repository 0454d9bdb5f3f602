/*
 * Contract TaskPresenter uses to reach a task fragment: its recycler view, a place to deliver
 * merged friends, and the id and g_id request values.
 */
package com.garnevio.ui.fragment.taskCenter;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.entity.db.api.FriendEntity;

import java.util.List;

public interface TaskView extends IBaseView {
    XRecyclerView getRecyclerView();

    void setList(List<FriendEntity.DetailsListBean> friends);

    String setId();
    String setGId();


}
