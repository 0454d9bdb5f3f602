/*
 * Callback through which BillDetailPresenter delivers a loaded bill detail to the screen.
 */
package com.garnevio.ui.my.accounting.bill.detail;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.my.accounting.bill.detail.data.BillDetailEntity;

public interface BillDetailView extends IBaseView {
    void getDetailSuccess(BillDetailEntity entity);
}
