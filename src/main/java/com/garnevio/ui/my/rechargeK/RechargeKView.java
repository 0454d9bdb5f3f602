/*
 * Receives the Alipay order string so the activity can start payment.
 */
package com.garnevio.ui.my.rechargeK;

import com.elvatra.mvpframework.view.IBaseView;

public interface RechargeKView extends IBaseView  {
    void setPay(String data);
}
