package com.pelretix.vip.myteam.teammember;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.pelretix.vip.myteam.teammember.data.VipTeamMemberListBean;

/**
 * Paged member list view, with its contract inherited from RefreshLoadMoreView, and loadFail for a
 * failed page.
 */
public interface VipTeamMemberView extends RefreshLoadMoreView<VipTeamMemberListBean> {
    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
