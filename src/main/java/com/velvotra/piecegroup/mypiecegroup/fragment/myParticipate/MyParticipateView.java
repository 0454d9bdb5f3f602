package com.velvotra.piecegroup.mypiecegroup.fragment.myParticipate;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.bean.MyGroupBuyingListBean;

/**
 * The view contract for this list: refresh and load-more of MyGroupBuyingListBean rows.
 */
public interface MyParticipateView extends RefreshLoadMoreView<MyGroupBuyingListBean> {
}
