/*
 * Callbacks the search results presenter drives: it takes the recycler view for paging from here
 * and reports each finished order action or fetched value through one method.
 */
package com.garnevio.ui.okshop.order.search.result;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.ui.okshop.sureorder.data.OrderPayToNetWork;

public interface OrderSearchResultView extends IBaseView {
    XRecyclerView getRecyclerView();
    void cancleOrderSuccess();
    void setDoc_content(String doc_content);
    void paySuccess(OrderPayToNetWork orderPayToNetWork,String out_trade_no);
    void checkPwdSuccess(String hasPwd);
    void sureGetSuccess();
    void deleteSuccess();
}
