package com.pelretix.vip.zjrecord;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.pelretix.vip.zjrecord.data.ZrRecordListBean;

/**
 * Adds nothing to RefreshLoadMoreView. The record screen uses its paging callbacks for
 * ZrRecordListBean.
 */
public interface ZrRecordView extends RefreshLoadMoreView<ZrRecordListBean> {
}
