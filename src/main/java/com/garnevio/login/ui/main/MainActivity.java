/*
 * Sets up the main screen in steps. buildPresenter supplies a MainPresenter, getLayout the layout,
 * initView finds the three tab texts, and initListener routes their clicks to onClick. initData
 * asks the presenter to refresh the user, then selects the home tab. onClick marks only the
 * clicked tab as selected and shows that tab's fragment in main_content_fl under the tab's tag.
 */
package com.garnevio.login.ui.main;

import android.view.View;
import android.widget.TextView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.login.R;
import com.garnevio.login.ui.main.home.NewHomeFragment;
import com.garnevio.login.ui.main.newmine.NewMineFragment;
import com.garnevio.login.ui.main.shop.ShopFragment;

/**
 * The main screen LoadingActivity opens: the home, shop and mine tabs over a bottom bar. On
 * create it refreshes the stored user from the server.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainView, View.OnClickListener {

    private static final String HOME_TAG = "NewHomeFragment";
    private static final String MINE_TAG = "NewMineFragment";

    private TextView home_tab_tv;
    private TextView shop_tab_tv;
    private TextView mine_tab_tv;

    @Override
    protected MainPresenter buildPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_loginmain_layout;
    }

    @Override
    protected void initView() {
        home_tab_tv = findViewById(R.id.home_tab_tv);
        shop_tab_tv = findViewById(R.id.shop_tab_tv);
        mine_tab_tv = findViewById(R.id.mine_tab_tv);
    }

    @Override
    protected void initListener() {
        home_tab_tv.setOnClickListener(this);
        shop_tab_tv.setOnClickListener(this);
        mine_tab_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getPresenter().updateUserInfo();
        // Calling onClick directly selects the home tab on start through the same path a user tap
        // takes.
        onClick(home_tab_tv);
    }

    @Override
    public void onClick(View v) {
        home_tab_tv.setSelected(v == home_tab_tv);
        shop_tab_tv.setSelected(v == shop_tab_tv);
        mine_tab_tv.setSelected(v == mine_tab_tv);
        if (v == home_tab_tv) {
            // A new fragment instance is created on every tap, even on the tab already shown.
            showFragment(R.id.main_content_fl, new NewHomeFragment(), HOME_TAG);
        } else if (v == shop_tab_tv) {
            showFragment(R.id.main_content_fl, new ShopFragment(), ShopFragment.TAG);
        } else if (v == mine_tab_tv) {
            showFragment(R.id.main_content_fl, new NewMineFragment(), MINE_TAG);
        }
    }

    @Override
    public void LoginIM(String imNumber) {
    }
}
