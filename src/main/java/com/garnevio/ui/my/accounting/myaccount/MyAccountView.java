/*
 * Callbacks that MyAccountPresenter invokes, one per request, each receiving the getData() payload
 * of that request's successful response.
 */
package com.garnevio.ui.my.accounting.myaccount;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.my.accounting.addalipaynumber.data.UserAlipayBean;
import com.garnevio.ui.my.accounting.data.AccountBlanceEntity;

import java.util.List;

public interface MyAccountView extends IBaseView {
    void getBlanceSuccess(AccountBlanceEntity accountBlanceEntity);

    void setDoc_content(String content);

    void checkPwdSuccess(String pwd);

    void getOftenAlipayNumber(List<UserAlipayBean> list);
}
