/*
 * Adds the callback the presenter uses after a successful cancel to the refresh and load-more view
 * contract; the fragment reloads on it.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment.data.GroupSaveActivityGoodsBean;

public interface GroupWorkSaveListFragmentView extends RefreshLoadMoreView<GroupSaveActivityGoodsBean> {
    void closeGoodsSuccess();
}
