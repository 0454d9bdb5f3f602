/*
 * Callbacks through which the shop presenter passes the view the circle summary and the result of
 * an exchange, together with the goods type that was exchanged.
 */
package com.garnevio.ui.circle.kshop;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.circle.CircleMainBean;

public interface KShopMainView extends IBaseView {
    void loadInfoSuccess(CircleMainBean mainBean);

    void exchangeSuccess(String goodsType, String id);
}
