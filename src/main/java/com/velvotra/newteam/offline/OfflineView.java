package com.velvotra.newteam.offline;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.entity.TeamUsersEntity;

/**
 * setTotalPage and setData, which OfflinePresenter calls, come from RefreshLoadMoreView; loadFail
 * is for a failed page.
 */
public interface OfflineView extends RefreshLoadMoreView<TeamUsersEntity.Users> {
    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
