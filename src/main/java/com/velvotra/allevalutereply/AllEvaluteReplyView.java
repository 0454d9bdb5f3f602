/*
 * Callbacks the presenter uses to hand reply pages and like, unlike and reply results back to the
 * comment-detail screen.
 */
package com.velvotra.allevalutereply;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.goodsinfo.data.EvaluteReplyBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;

public interface AllEvaluteReplyView extends RefreshLoadMoreView<EvaluteReplyBean> {


    void DzSuccess(NewShopGoodsCommentBean itemData);

    void cancleDzSuccess(NewShopGoodsCommentBean itemData);

    void RelyCommentSuccess();
}
