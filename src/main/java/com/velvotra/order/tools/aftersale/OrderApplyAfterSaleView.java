/*
 * View contract: takes the loaded order detail, or null when loading failed.
 */
package com.velvotra.order.tools.aftersale;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

/**
 * 选择售后服务参数
 */

public interface OrderApplyAfterSaleView extends BaseView {
    void loadOrderDetailSuccess(NewShopOrderDetailBean data);
}
