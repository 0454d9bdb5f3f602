package com.velvotra.piecegroup.mypiecegroup.fragment.myParticipate;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.bean.MyGroupBuyingListBean;

/**
 * The view contract for this list: refresh and load-more of MyGroupBuyingListBean rows, and
 * loadFail for a failed page.
 */
public interface MyParticipateView extends RefreshLoadMoreView<MyGroupBuyingListBean> {
    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
