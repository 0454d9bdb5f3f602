/*
 * Lets the presenter reach the activity's list and push a user list into it.
 */
package com.garnevio.ui.my.team.offline;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.entity.TeamUsersEntity;

public interface OfflineView extends IBaseView {
    XRecyclerView getRecyclerView();

    void setDate(TeamUsersEntity userEntity);
}
