/*
 * Lets the withdrawal presenter open the password setup screen.
 */
package com.garnevio.ui.my.cashwithdrawal;

import com.elvatra.mvpframework.view.IBaseView;

public interface CashWithdrawalView extends IBaseView {
    void setPayPsw();
}
