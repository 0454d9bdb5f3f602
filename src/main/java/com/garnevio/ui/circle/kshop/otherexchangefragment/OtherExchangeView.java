/*
 * Callback through which the presenter hands the fetched exchange items to the screen.
 */
package com.garnevio.ui.circle.kshop.otherexchangefragment;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.circle.kshop.ExChangeBean;

import java.util.List;

public interface OtherExchangeView extends IBaseView {
    void loadOtherListSuccess(List<ExChangeBean> data);
}
