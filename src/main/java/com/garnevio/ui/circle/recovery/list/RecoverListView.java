/*
 * Callback through which RecoveryListPresenter delivers the fetched recovery records to the
 * screen.
 */
package com.garnevio.ui.circle.recovery.list;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface RecoverListView extends IBaseView {

    void loadRecoveryCaseListSuccess(List<RecoveryCaseListBean> data);
}
