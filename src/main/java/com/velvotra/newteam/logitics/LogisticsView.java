/*
 * Callback through which LogisticsPresenter delivers the list of tracking entries to its screen.
 */
package com.velvotra.newteam.logitics;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.entity.TracesInfoEntity;

import java.util.List;

public interface LogisticsView extends BaseView {
    void setData(List<TracesInfoEntity> data);
}
