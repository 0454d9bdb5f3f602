package com.velvotra.newteam.profitrecord;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.my.team.profitrecord.data.ProfitRecordBean;

/**
 * Refresh and load-more contract typed to profit record items.
 */
public interface ProfitRecordView extends RefreshLoadMoreView<ProfitRecordBean> {
}
