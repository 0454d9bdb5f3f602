package com.velvotra.order.fragment;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.data.NewPayOrderBean;
import com.velvotra.order.fragment.data.NewShopOrderListBean;
import com.velvotra.sureorder.data.OrderPayToNetWork;

/**
 * Paging comes from RefreshLoadMoreView, which supplies the setTotalPage and setData methods the
 * presenter calls.
 */
public interface NewShopOrderListView extends RefreshLoadMoreView<NewShopOrderListBean> {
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
