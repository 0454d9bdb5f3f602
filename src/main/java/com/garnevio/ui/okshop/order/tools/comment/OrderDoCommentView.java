/*
 * Callbacks the presenter uses to return order detail, review success and request failure to the
 * screen.
 */
package com.garnevio.ui.okshop.order.tools.comment;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

public interface OrderDoCommentView extends IBaseView {

    void loadOrderDetailSuccess(NewShopOrderDetailBean entity);

    void evaluteSuccess();

    void cancleDialog();
}
