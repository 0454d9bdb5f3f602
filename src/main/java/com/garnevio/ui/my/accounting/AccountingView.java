package com.garnevio.ui.my.accounting;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.my.accounting.data.AccountBlanceEntity;

/**
 * Single callback that receives the balance data AccountingPresenter fetched.
 */
public interface AccountingView extends IBaseView {
    void getBlanceSuccess(AccountBlanceEntity entity);
}
