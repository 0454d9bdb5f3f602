/*
 * Callback receiving the loaded order detail for the payment result screen.
 */
package com.garnevio.ui.shop.payResult;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.OrderDetailEntity;

public interface PayResultView extends IBaseView {
    void setData(OrderDetailEntity data);
}
