package com.velvotra.groupworkmanager.groupworksavemanager.activitymodelist;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.data.GroupWorkSaveRuleBean;

/**
 * Refresh and load-more contract for the activity-mode list rows.
 */
public interface ActivityModeListView extends RefreshLoadMoreView<GroupWorkSaveRuleBean> {
}
