package com.velvotra.newteam.offline;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.newteam.offline.data.TeamUsersEntity;

/**
 * setTotalPage and setData, which OfflinePresenter calls, come from RefreshLoadMoreView.
 */
public interface OfflineView extends RefreshLoadMoreView<TeamUsersEntity.Users> {
}
