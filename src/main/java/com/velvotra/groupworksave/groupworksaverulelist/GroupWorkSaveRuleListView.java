package com.velvotra.groupworksave.groupworksaverulelist;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.data.GroupWorkSaveRuleBean;

/**
 * RefreshLoadMoreView's callbacks, and loadFail for a failed page.
 */
public interface GroupWorkSaveRuleListView extends RefreshLoadMoreView<GroupWorkSaveRuleBean> {
    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
