/*
 * Receives the loaded order details so the screen can fill its fields.
 */
package com.elvatra.yychat.okui.shopMsg.prettyNumberOrderInfo;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.OrderDetailEntity;

public interface PrettyNumberOrderInfoView extends IBaseView {
    void setOrderInfo(OrderDetailEntity entity);
}
