package com.velvotra.order.detail.waitpaydetail;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.data.NewPayOrderBean;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.velvotra.sureorder.data.OrderPayToNetWork;

/**
 * Callbacks for the unpaid-order detail screen. Paging of the goods list comes from
 * RefreshLoadMoreView, with loadFail for a failed page.
 */
public interface OrderWaitPayDetailView extends RefreshLoadMoreView<NewShopListBean> {
    void loadOrderDetailSuccess(NewShopOrderDetailBean orderDetailBean);
    void cancleOrderSuccess();
    void setDoc_content(String doc_content);
    /**
     * Receives the payment request that was sent along with the server's result for it.
     */
    void paySuccess(OrderPayToNetWork orderPayToNetWork, NewPayOrderBean value);
    void checkPwdSuccess(String data);

    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
