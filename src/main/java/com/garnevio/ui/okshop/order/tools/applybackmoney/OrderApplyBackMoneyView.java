/*
 * Callbacks the refund presenter drives: order detail delivery, success of each refund kind and
 * cancleDialog on a failed submit, plus upImage taking a list of strings.
 */
package com.garnevio.ui.okshop.order.tools.applybackmoney;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

import java.util.List;

public interface OrderApplyBackMoneyView extends IBaseView{

    public void loadOrderDetailSuccess(NewShopOrderDetailBean bean);

    public void backmoneywithGoodsSuccess();

    public void backmoneywithoutGoodsSuccess();

    public void cancleDialog();

    public void upImage(List<String> list);

}
