/*
 * Declares the calls that the wait-for-payment detail presenter makes on its screen: the list to
 * fill and callbacks for the loaded detail, cancellation, payment with its pay type, password
 * check and document text.
 */
package com.garnevio.ui.okshop.order.detail.waitpaydetail;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.sureorder.data.OrderPayToNetWork;

public interface OrderWaitPayDetailView extends IBaseView {
    XRecyclerView getRecyclerView();
     void loadOrderDetailSuccess(NewShopOrderDetailBean data);
     void cancleOrderSuccess();
     void paySuccess(OrderPayToNetWork data,String payType);
     void checkPwdSuccess(String data);
     void setDoc_content(String doc_content);
}
