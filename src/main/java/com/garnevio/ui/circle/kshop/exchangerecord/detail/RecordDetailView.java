/*
 * Callbacks RecordDetailPresenter uses to hand the activity a loaded record or report a confirmed
 * address.
 */
package com.garnevio.ui.circle.kshop.exchangerecord.detail;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.circle.kshop.exchangerecord.detail.data.RecordDetailBean;

public interface RecordDetailView extends IBaseView {
    void loadDetailSuccess(RecordDetailBean data);

    void sureAddressSuccess();
}
