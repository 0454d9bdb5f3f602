/*
 * Callbacks MoneyOutPresenter uses to return results: the account balance, a document text, and
 * the saved Alipay numbers together with the current one.
 */
package com.garnevio.ui.my.accounting.out;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.my.accounting.addalipaynumber.data.UserAlipayBean;
import com.garnevio.ui.my.accounting.data.AccountBlanceEntity;

import java.util.List;

public interface MoneyOutView extends IBaseView{
    void getBlanceSuccess(AccountBlanceEntity data);

    void setDoc_content(String content);

    void getOftenAlipayNumber(List<UserAlipayBean> numbers, String current_aliypay_number);
}
