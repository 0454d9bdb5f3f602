package com.velvotra.groupworksave.groupworksaverulelist;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.data.GroupWorkSaveRuleBean;

/**
 * Declares no methods of its own; all callbacks come from RefreshLoadMoreView.
 */
public interface GroupWorkSaveRuleListView extends RefreshLoadMoreView<GroupWorkSaveRuleBean> {
}
