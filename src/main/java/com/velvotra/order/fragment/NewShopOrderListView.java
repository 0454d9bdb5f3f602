package com.velvotra.order.fragment;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.data.NewPayOrderBean;
import com.velvotra.order.fragment.data.NewShopOrderListBean;
import com.velvotra.sureorder.data.OrderPayToNetWork;

/**
 * Paging comes from RefreshLoadMoreView, which supplies the setTotalPage and setData methods the
 * presenter calls, and loadFail for a failed page.
 */
public interface NewShopOrderListView extends RefreshLoadMoreView<NewShopOrderListBean> {
    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
    void cancleOrderSuccess();
    void setDoc_content(String doc_content);
    /**
     * Receives the same request object that was sent, along with the response data.
     */
    void paySuccess(OrderPayToNetWork orderPayToNetWork, NewPayOrderBean newPayOrderBean);
    void checkPwdSuccess(String has);
    void sureGetSuccess();
    void deleteSuccess();
}
