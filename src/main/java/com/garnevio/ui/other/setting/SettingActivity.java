/*
 * Settings screen that routes taps on its rows to other screens and hands logout to
 * SettingPresenter. initView looks up the views and registers this activity as the one click
 * listener for the account-security row, the about row, the blacklist row and the logout button.
 * onClick then branches on the tapped view's id. The doc field is filled only through the
 * SettingView callback setDoc, and it is read when the about row is tapped.
 */
package com.garnevio.ui.other.setting;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.kyleduo.switchbutton.SwitchButton;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.my.blacklist.BlackListActivity;
import com.garnevio.ui.other.about.AboutActivity;
import com.garnevio.ui.other.accountSecurity.AccountSecurityActivity;

/**
 * 设置
 */
@YContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView, View.OnClickListener {
    protected RelativeLayout llZhaq;
    protected SwitchButton switchTs;
    protected SwitchButton switchHc;
    protected RelativeLayout rl_about;
    /**
     * Last value given to setDoc. It stays null until that runs, and it is then forwarded
     * unchanged as the "doc" extra to AboutActivity.
     */
    String doc;
    protected RelativeLayout rl_blacklist;

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        llZhaq = (RelativeLayout) findViewById(R.id.ll_zhaq);
        llZhaq.setOnClickListener(this);
        switchTs = (SwitchButton) findViewById(R.id.switch_ts);
        switchHc = (SwitchButton) findViewById(R.id.switch_hc);
        rl_about = findViewById(R.id.rl_about);
        rl_about.setOnClickListener(this);
        rl_blacklist = findViewById(R.id.rl_blacklist);
        rl_blacklist.setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_zhaq) {
            Intent intent = new Intent(this, AccountSecurityActivity.class);
            mContext.startActivity(intent);
        } else if (v.getId() == R.id.rl_about) {
            Intent intent = new Intent(this, AboutActivity.class);
            intent.putExtra("doc",doc);
            mContext.startActivity(intent);
        } else if (v.getId() == R.id.btn_logout) {
            // The presenter does the whole logout, including closing activities and returning to
            // login, so nothing follows this call here.
            mPresenter.logout();
        } else if (v.getId() == R.id.rl_blacklist) {
            Intent intent = new Intent(this, BlackListActivity.class);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void setDoc(String doc) {
        this.doc = doc;
    }
}
