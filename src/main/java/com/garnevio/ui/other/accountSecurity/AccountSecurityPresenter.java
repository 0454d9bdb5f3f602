/*
 * Presenter with no behaviour, since init ignores its intent and loads nothing.
 */
package com.garnevio.ui.other.accountSecurity;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

/**
 * 说明：账号安全
 */
public class AccountSecurityPresenter extends BasePresenter<AccountSecurityView> {
    @Override
    public void init(Intent intent) {

    }
}
