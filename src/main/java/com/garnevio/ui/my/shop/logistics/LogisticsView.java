/*
 * View contract for LogisticsPresenter: setInfo fills the header from an order detail, and setData
 * shows the trace list.
 */
package com.garnevio.ui.my.shop.logistics;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.OrderDetailEntity;
import com.garnevio.entity.TracesInfoEntity;

import java.util.List;

public interface LogisticsView extends IBaseView {
    void setInfo(OrderDetailEntity entity);

    void setData(List<TracesInfoEntity> list);
}
