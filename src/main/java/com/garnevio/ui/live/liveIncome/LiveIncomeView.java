/*
 * Callback the income presenter uses to deliver fetched income records to its screen.
 */
package com.garnevio.ui.live.liveIncome;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.LiveIncomeEntity;

import java.util.List;

public interface LiveIncomeView extends IBaseView {
    void setList(List<LiveIncomeEntity> data);
}
