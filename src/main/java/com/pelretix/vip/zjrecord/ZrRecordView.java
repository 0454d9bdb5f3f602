package com.pelretix.vip.zjrecord;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.pelretix.vip.zjrecord.data.ZrRecordListBean;

/**
 * The record screen uses RefreshLoadMoreView's paging callbacks for ZrRecordListBean, and adds
 * loadFail for a failed page.
 */
public interface ZrRecordView extends RefreshLoadMoreView<ZrRecordListBean> {
    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
