/*
 * Callbacks the presenter uses to report a loaded order detail (null on failure) and a finished
 * delete.
 */
package com.velvotra.order.detail.backmoneysuccess;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

public interface OrderBackMoneySuccessView extends BaseView {

    void loadOrderDetailSuccess(NewShopOrderDetailBean data);

    void deleteSuccess();
}
