/*
 * Lists the callbacks CashierPresenter uses to deliver each request's result to the screen, one
 * method per request.
 */
package com.velvotra.cashier;

import com.garnevio.baselibrary.mvp.BaseView;
import com.velvotra.cashier.data.BlanceBean;
import com.velvotra.data.NewPayOrderBean;
import com.velvotra.sureorder.data.OrderPayToNetWork;

public interface CashierView extends BaseView {
    /**
     * 支付
     */
    public void paySuccess(OrderPayToNetWork orderPayToNetWork,NewPayOrderBean payOrderBean);
    /**
     * Receives the agreement text fetched by getagreement.
     */
    public void setDoc_content(String str);
    /**
     *余额
     */
    public void setBlance(BlanceBean blance);
    /**
     *检查密码设置
     */
    public void checkPwdSuccess(String str);
    /**
     * 检查是否真的支付完成
     */
    public void setCheckPayStus(Boolean flag);
}
