package com.pelretix.vip.myteam;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.pelretix.vip.myteam.data.MyTeamListBean;
import com.pelretix.vip.myteam.data.MyTeamTopBean;

public interface VipMyTeamView extends RefreshLoadMoreView<MyTeamListBean> {
    /**
     * Gets the announcement data, which the activity shows as page content.
     */
    public void getRuleSuccess(String url);
    public void loadTeamSySuccess(MyTeamTopBean myTeamTopBean);
    /**
     * Called when a team-list page request fails, so the refresh or load-more ends.
     */
    public void loadFail();
}
