/*
 * Callbacks through which the presenter delivers rules text, password status, balance, low-balance
 * notice and purchase success.
 */
package com.pelretix.vip.cashier;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.baselibrary.ui.redpacket.redpacketcashier.data.AccountBlanceEntity;

public interface VipCashierView extends BaseView {
    void setDoc_content(String doc_content);

    void checkPwdSuccess(String data);

    void getBlanceSuccess(AccountBlanceEntity data);

    void balanceShortage();

    void openSuccess();
}
