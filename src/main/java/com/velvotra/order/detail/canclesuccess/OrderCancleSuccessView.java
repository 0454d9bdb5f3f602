package com.velvotra.order.detail.canclesuccess;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.NewShopListBean;

/**
 * Adds nothing to RefreshLoadMoreView; it gives this screen's presenter its own view type.
 */
public interface OrderCancleSuccessView  extends RefreshLoadMoreView<NewShopListBean> {
}
