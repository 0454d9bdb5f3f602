package com.velvotra.order.detail.backmoneyfail;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

public interface OrderBackMoneyFailView extends BaseView {
    void loadOrderDetailSuccess(NewShopOrderDetailBean bb);
}
