package com.velvotra.allevalute;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;

/**
 * Page data arrives through RefreshLoadMoreView, and loadFail for a failed page, plus a callback
 * for each confirmed like or unlike.
 */
public interface NewShopAllEvaluteView extends RefreshLoadMoreView<NewShopGoodsCommentBean> {

    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();


    void DzSuccess(NewShopGoodsCommentBean data);

    void cancleDzSuccess(NewShopGoodsCommentBean data);
}
