/*
 * Callbacks the presenter uses to deliver the fetched balance and to signal a completed submit.
 */
package com.garnevio.ui.my.accounting.in;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.my.accounting.data.AccountBlanceEntity;

public interface MoneyInView extends IBaseView {
    void getBlanceSuccess(AccountBlanceEntity data);
    void moneyInSuccess();
}
