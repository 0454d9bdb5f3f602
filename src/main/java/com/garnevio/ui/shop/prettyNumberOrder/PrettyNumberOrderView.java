/*
 * Callbacks for the number order screen: the spec list response and the created order to pay for.
 */
package com.garnevio.ui.shop.prettyNumberOrder;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.GoodsSpecEntity;
import com.garnevio.entity.OrderNumEntity;

/**
 * 靓号下单页面接口
 */
public interface PrettyNumberOrderView extends IBaseView {

    void setGoodsApec(CommonEntity<GoodsSpecEntity> data);

    void setData(OrderNumEntity data);
}
