/*
 * Callback from OrderExpressDetailPresenter to the screen; the bean passed may be null.
 */
package com.garnevio.ui.okshop.order.tools.express;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.okshop.order.tools.express.data.OrderExpressDetailBean;

public interface OrderExpressDetailView extends IBaseView {
    void loadExpressDetailSuccess(OrderExpressDetailBean bean);
}
