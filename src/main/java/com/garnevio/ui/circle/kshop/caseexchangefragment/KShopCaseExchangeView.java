/*
 * Defines the callback through which the presenter delivers the fetched case list to the fragment,
 * which accepts null.
 */
package com.garnevio.ui.circle.kshop.caseexchangefragment;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.circle.kshop.ExChangeBean;

import java.util.List;

public interface KShopCaseExchangeView extends IBaseView {
    void loadCaseListSuccess(List<ExChangeBean> records);
}
