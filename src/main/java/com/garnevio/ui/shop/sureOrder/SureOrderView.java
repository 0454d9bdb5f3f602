/*
 * View contract for the confirm screen; the presenter delivers loaded order data through setData.
 */
package com.garnevio.ui.shop.sureOrder;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.GetOrderEntity;

public interface SureOrderView extends IBaseView {

    void setData(CommonEntity<GetOrderEntity> entity);
}
