/*
 * Receives the fetched order so the activity can fill in its virtual-population fields.
 */
package com.elvatra.yychat.okui.shopMsg.virtualPopulationOrderInfo;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.OrderDetailEntity;

public interface VirtualPopulationOrderInfoView extends IBaseView {
    void setOrderInfo(OrderDetailEntity entity);
}
