/*
 * View contract through which MyOrderPresenter passes the Alipay order string for payment.
 */
package com.garnevio.ui.my.shop.myOrder;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyOrderView extends IBaseView {
    void setPay(String orderInfo);
}
