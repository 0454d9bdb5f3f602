/*
 * Callback through which UpEquityPressenter hands the fetched equity list back to the screen.
 */
package com.garnevio.ui.shop.upEquity;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.EquityIdListEntity;

import java.util.List;

public interface UpEquityView extends IBaseView {
    public void getdata(List<EquityIdListEntity> mData);
}
