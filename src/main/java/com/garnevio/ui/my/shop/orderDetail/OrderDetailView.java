/*
 * Callbacks the order detail presenter uses to push the loaded order to the screen, then its list
 * of trace entries.
 */
package com.garnevio.ui.my.shop.orderDetail;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.OrderDetailEntity;
import com.garnevio.entity.TracesInfoEntity;

import java.util.List;

public interface OrderDetailView extends IBaseView {
    void setData(OrderDetailEntity orderDetailEntity);

    void setLogistics(List<TracesInfoEntity> listLogistics);
}
