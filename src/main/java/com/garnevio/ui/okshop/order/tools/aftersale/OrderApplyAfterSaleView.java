/*
 * Callback the after-sale presenter uses to deliver a fetched order detail, possibly null.
 */
package com.garnevio.ui.okshop.order.tools.aftersale;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

public interface OrderApplyAfterSaleView extends IBaseView{

    public void loadOrderDetailSuccess(NewShopOrderDetailBean bean);
}
