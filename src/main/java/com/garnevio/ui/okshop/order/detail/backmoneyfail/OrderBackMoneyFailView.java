package com.garnevio.ui.okshop.order.detail.backmoneyfail;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

public interface OrderBackMoneyFailView extends IBaseView {
    /**
     * Called with the response data as received, which may be null.
     */
    void loadOrderDetailSuccess(NewShopOrderDetailBean data);
}
