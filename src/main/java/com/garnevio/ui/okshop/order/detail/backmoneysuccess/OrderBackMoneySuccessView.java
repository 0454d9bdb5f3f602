/*
 * Callback contract through which the refund-success presenter delivers a fetched order detail to
 * its screen.
 */
package com.garnevio.ui.okshop.order.detail.backmoneysuccess;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

public interface OrderBackMoneySuccessView extends IBaseView {
    void loadOrderDetailSuccess(NewShopOrderDetailBean newShopOrderDetailBean);
}
