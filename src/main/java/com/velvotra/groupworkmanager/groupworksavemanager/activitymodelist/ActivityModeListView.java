package com.velvotra.groupworkmanager.groupworksavemanager.activitymodelist;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.data.GroupWorkSaveRuleBean;

/**
 * Refresh and load-more contract for the activity-mode list rows, and loadFail for a failed page.
 */
public interface ActivityModeListView extends RefreshLoadMoreView<GroupWorkSaveRuleBean> {
    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
