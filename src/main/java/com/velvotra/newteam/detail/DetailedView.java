package com.velvotra.newteam.detail;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.entity.SelectCommissionEntity;

/**
 * Paging view that receives the total page count, then each page's rows.
 */
public interface DetailedView extends RefreshLoadMoreView<SelectCommissionEntity> {
}
