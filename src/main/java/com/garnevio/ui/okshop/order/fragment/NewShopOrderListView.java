/*
 * Defines the callbacks the order-list presenter drives: it supplies the recycler view for paging
 * and receives one success call per order action, plus the document text and the password status.
 */
package com.garnevio.ui.okshop.order.fragment;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.ui.okshop.sureorder.data.OrderPayToNetWork;

public interface NewShopOrderListView extends IBaseView {

    XRecyclerView getRecyclerView();

    void cancleOrderSuccess();

    void setDoc_content(String doc_content);

    void paySuccess(OrderPayToNetWork orderPayToNetWork,String paytype);

    void checkPwdSuccess(String pwdStatus);

    void sureGetSuccess();

    void deleteSuccess();

}
