/*
 * Callbacks the presenter uses to push a quoted price and a created order back to the purchase
 * screen.
 */
package com.garnevio.ui.shop.virtualPopulationbuy;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.ChannelVirtualNumberEntity;

public interface VirtualPopulationbuyView extends IBaseView {
    void setPrice(Double data);

    void setOrder(ChannelVirtualNumberEntity data);
}
