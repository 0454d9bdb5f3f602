package com.garnevio.ui.my.accounting.addalipaynumber;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.my.accounting.addalipaynumber.data.UserAlipayBean;

import java.util.List;

/**
 * Results that AddOrChangeAlipayNumberPresenter reports back: an add or update finished, and the
 * saved account list was fetched.
 */
public interface AddOrChangeAlipayNumberView extends IBaseView {
    void addSuccess();
    void updateSuccess();
    void getOftenAlipayNumber(List<UserAlipayBean> data);

}
