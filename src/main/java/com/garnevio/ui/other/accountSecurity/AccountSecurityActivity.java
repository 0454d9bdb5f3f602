/*
 * Shows the account security screen as a menu of three rows. Each row directly starts
 * ChangePswActivity, ChangeMoneyPswActivity or OldPhoneActivity. The activity registers itself as
 * listener on every row, and onClick chooses the target by the tapped view's id. The presenter
 * takes no part in navigation, and initData and initListener do nothing.
 */
package com.garnevio.ui.other.accountSecurity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.other.changePhone.OldPhoneActivity;
import com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity;
import com.garnevio.ui.other.changePsw.ChangePswActivity;

/**
 * 说明：账号安全
 */
@YContentView(R.layout.activity_ccount_security)
public class AccountSecurityActivity extends BaseActivity<AccountSecurityPresenter> implements AccountSecurityView,
        View.OnClickListener {

    @Override
    protected AccountSecurityPresenter createPresenter() {
        return new AccountSecurityPresenter();
    }

    @Override
    protected void initView() {
        // Each row is looked up by id and needs that id to exist in the layout, or the
        // setOnClickListener call that follows throws a NullPointerException.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rlLoginPsw = (RelativeLayout) findViewById(R.id.rl_login_psw);
        rlLoginPsw.setOnClickListener(this);
        rlPayPsw = (RelativeLayout) findViewById(R.id.rl_pay_psw);
        rlPayPsw.setOnClickListener(this);
        rlPhone = (RelativeLayout) findViewById(R.id.rl_phone);
        rlPhone.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    protected RelativeLayout rlLoginPsw;
    protected RelativeLayout rlPayPsw;
    protected RelativeLayout rlPhone;

    /**
     * A click from any view whose id matches no row is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_login_psw) {
            startActivity(new Intent(this, ChangePswActivity.class));
        } else if (v.getId() == R.id.rl_pay_psw) {
            startActivity(new Intent(this, ChangeMoneyPswActivity.class));
        } else if (v.getId() == R.id.rl_phone) {
            startActivity(new Intent(this, OldPhoneActivity.class));
        }
    }
}
