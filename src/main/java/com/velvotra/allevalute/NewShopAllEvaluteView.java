package com.velvotra.allevalute;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;

/**
 * Page data arrives through RefreshLoadMoreView, plus a callback for each confirmed like or
 * unlike.
 */
public interface NewShopAllEvaluteView extends RefreshLoadMoreView<NewShopGoodsCommentBean> {


    void DzSuccess(NewShopGoodsCommentBean data);

    void cancleDzSuccess(NewShopGoodsCommentBean data);
}
