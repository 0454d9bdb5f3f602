/*
 * Callbacks the presenter uses to hand server results back to the mine-screen fragment.
 */
package com.garnevio.login.ui.main.newmine;

import com.garnevio.baselibrary.data.OfficalBean;
import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.login.ui.main.mine.event.OnLineEvent;
import com.garnevio.login.ui.main.newmine.data.OrderNumsBean;

public interface NewMineView extends BaseView {
    void loadOrderNumsSuccess(OrderNumsBean bean);

    void chatOffical(OfficalBean bean);

    void setOnLine(OnLineEvent event);
}
