/*
 * Callback through which UpEquityPresenter hands the fetched equity list to its screen.
 */
package com.velvotra.upequity;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.entity.EquityIdListEntity;

import java.util.List;

public interface UpEquityView extends BaseView {
    void getdata(List<EquityIdListEntity> list);
}
