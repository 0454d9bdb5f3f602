/*
 * Callback contract through which the presenter hands the bind-status list to the account-security
 * screen.
 */
package com.pelretix.accountsafe;

import com.garnevio.baselibrary.mvp.BaseView;
import com.pelretix.accountsafe.data.data.AllBindStatusBean;

import java.util.List;

public interface AccountSafeMainView extends BaseView {
    void getBindStatus(List<AllBindStatusBean> allBindStatus);
}
