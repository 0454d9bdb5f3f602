/*
 * Callback contract for the order confirmation screen; each method is called from exactly one
 * request observer in NewShopSureOrderPresenter.
 */
package com.garnevio.ui.okshop.sureorder;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;
import com.garnevio.ui.okshop.sureorder.data.ExpressMoneyBean;
import com.garnevio.ui.okshop.sureorder.data.OrderCreatSuccessBean;
import com.garnevio.ui.okshop.sureorder.data.OrderPayToNetWork;

import java.util.List;

/**
 * Callbacks of the order confirmation screen: default address, freight, created orders, payment
 * and the pay-password check.
 */
public interface NewShopSureOrderView extends IBaseView {

    void loadNormalAddressSuccess(NewShopAddressBean normalAddressBean);

    void loadExpressMoneySuccess(List<ExpressMoneyBean> data);

    void createOrderSuccess(List<OrderCreatSuccessBean> data);

    /**
     * Receives the original pay request together with the server's string, so the handler can
     * branch on what was sent.
     */
    void paySuccess(OrderPayToNetWork payToNetWork, String data);

    void checkPwdSuccess(String data);

    /**
     * Takes no data, because the flash-sale response body is not passed on.
     */
    void DoSkecillSuccess();

    void setDoc_content(String content);
}
