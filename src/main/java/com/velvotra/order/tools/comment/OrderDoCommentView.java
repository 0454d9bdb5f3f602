/*
 * Callbacks for the evaluation presenter; loadOrderDetailSuccess receives null when the detail
 * request fails.
 */
package com.velvotra.order.tools.comment;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

public interface OrderDoCommentView extends BaseView {
    void loadOrderDetailSuccess(NewShopOrderDetailBean data);

    void evaluteSuccess();
}
