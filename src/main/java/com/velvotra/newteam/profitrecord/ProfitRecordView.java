package com.velvotra.newteam.profitrecord;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.my.team.profitrecord.data.ProfitRecordBean;

/**
 * Refresh and load-more contract typed to profit record items, with loadFail for a failed page.
 */
public interface ProfitRecordView extends RefreshLoadMoreView<ProfitRecordBean> {
    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
