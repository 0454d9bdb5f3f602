/*
 * Callbacks the presenter uses to hand the cashier screen the balance, the password check, a sent
 * packet, or a low balance.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketcashier;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.baselibrary.ui.redpacket.redpacketcashier.data.AccountBlanceEntity;

public interface RedPacketCashierView extends BaseView {

     void paySuccess(RedPacketPaySuccessBean redPacketPaySuccessBean);
     void noenoughMoney();//金额不足去充值

     void getBlanceSuccess(AccountBlanceEntity accountBlanceEntity);

     void checkPwdSuccess(String str);
}
