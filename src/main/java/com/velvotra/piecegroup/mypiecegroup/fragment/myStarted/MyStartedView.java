package com.velvotra.piecegroup.mypiecegroup.fragment.myStarted;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.bean.MyGroupBuyingListBean;

/**
 * 我发起的
 */

public interface MyStartedView extends RefreshLoadMoreView<MyGroupBuyingListBean> {
    /**
     * Called when the list request fails with code 501.
     */
    void setPermissionDend();

    /**
     * Called when the list request fails otherwise, so the refresh or load-more ends.
     */
    void loadFail();
}
