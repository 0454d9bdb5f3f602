package com.velvotra.newteam.detail;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.entity.SelectCommissionEntity;

/**
 * Paging view that receives the total page count, then each page's rows, or loadFail for a failed
 * page.
 */
public interface DetailedView extends RefreshLoadMoreView<SelectCommissionEntity> {
    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
