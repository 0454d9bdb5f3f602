/*
 * Callbacks a payment-order screen receives: the created order data and a payment message.
 */
package com.garnevio.ui.shop.payOrder;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.OrderNumEntity;

public interface PayOrderView extends IBaseView {
    void setData(OrderNumEntity data);
    void setPay(String message);
}
