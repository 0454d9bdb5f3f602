package com.velvotra.newteam.offline;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.entity.TeamUsersEntity;

/**
 * setTotalPage and setData, which OfflinePresenter calls, come from RefreshLoadMoreView.
 */
public interface OfflineView extends RefreshLoadMoreView<TeamUsersEntity.Users> {
}
