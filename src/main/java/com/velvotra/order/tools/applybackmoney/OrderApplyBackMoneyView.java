/*
 * Callbacks the refund presenter uses to report results; loadOrderDetailSuccess receives null when
 * the detail request fails.
 */
package com.velvotra.order.tools.applybackmoney;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

import java.util.List;

public interface OrderApplyBackMoneyView extends BaseView{
    void loadOrderDetailSuccess(NewShopOrderDetailBean data);

    void upImage(List<String> images);

    void backmoneywithGoodsSuccess();

    void backmoneywithoutGoodsSuccess();
}
