package com.velvotra.newteam.profitrecord;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.newteam.profitrecord.data.ProfitRecordBean;

/**
 * Refresh and load-more contract typed to profit record items.
 */
public interface ProfitRecordView extends RefreshLoadMoreView<ProfitRecordBean> {
}
