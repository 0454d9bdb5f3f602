package com.pelretix.vip.myteam.teammember;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.pelretix.vip.myteam.teammember.data.VipTeamMemberListBean;

/**
 * Paged member list view, with its contract inherited from RefreshLoadMoreView.
 */
public interface VipTeamMemberView extends RefreshLoadMoreView<VipTeamMemberListBean> {
}
