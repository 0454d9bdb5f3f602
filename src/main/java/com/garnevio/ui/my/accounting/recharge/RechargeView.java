/*
 * Callbacks the recharge presenter uses to give the screen its balance, Alipay string and
 * agreement text.
 */
package com.garnevio.ui.my.accounting.recharge;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.my.accounting.data.AccountBlanceEntity;

public interface RechargeView extends IBaseView{
    void getBlanceSuccess(AccountBlanceEntity accountBlanceEntity);
    void setAliPay(String data);
    void setDoc_content(String data);
}
