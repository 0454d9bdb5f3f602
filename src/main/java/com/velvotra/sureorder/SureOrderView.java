/*
 * Callbacks that SureOrderPresenter uses to deliver results to the order-confirmation screen, one
 * per request, plus ShowOrderError for an order failure with code 412.
 */
package com.velvotra.sureorder;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;
import com.velvotra.data.GroupWorkSaveGoodsPriceBean;
import com.velvotra.data.NewPayOrderBean;
import com.garnevio.ui.okshop.sureorder.data.ExpressMoneyBean;
import com.garnevio.ui.okshop.sureorder.data.OrderCreatSuccessBean;
import com.velvotra.sureorder.data.OrderPayToNetWork;

import java.util.List;

public interface SureOrderView extends BaseView {

    void loadNormalAddressSuccess(NewShopAddressBean newShopAddressBean);

    void loadExpressMoneySuccess(List<ExpressMoneyBean> expressMoneyBeans);

    void createOrderSuccess(List<OrderCreatSuccessBean> orderCreatSuccessBeans);

    void setDoc_content(String content);

    /**
     * Receives the payment request that was sent, together with the server's reply to it.
     */
    void paySuccess(OrderPayToNetWork orderPayToNetWork, NewPayOrderBean orderPayBean);

    void checkPwdSuccess(String s);

    void DoSkecillSuccess();

    /**
     * Called only from createOrder's error-code path when the code is 412, with that error's
     * message.
     */
    void ShowOrderError(String message);

    void setGroupWorkSavePrice(GroupWorkSaveGoodsPriceBean groupWorkSaveGoodsPriceBean);
}
