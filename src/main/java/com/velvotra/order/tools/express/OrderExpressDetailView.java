/*
 * Contract the presenter calls to deliver fetched express detail, possibly null, to the screen.
 */
package com.velvotra.order.tools.express;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.ui.okshop.order.tools.express.data.OrderExpressDetailBean;

public interface OrderExpressDetailView extends BaseView {
    void loadExpressDetailSuccess(OrderExpressDetailBean data);
}
