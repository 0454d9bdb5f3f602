/*
 * Callbacks through which the presenter hands the exchange screen its coin info, exchange result
 * and rate.
 */
package com.garnevio.ui.circle.recovery.goldtokb;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.circle.CircleMainBean;

public interface GoldToKbView extends IBaseView {

    void loadInfoSuccess(CircleMainBean data);

    void exchangeSuccess();

    void setGoldToKbNum(String goldCount);

}
