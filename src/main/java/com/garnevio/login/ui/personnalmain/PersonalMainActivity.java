/*
 * Shows a profile screen with a header (avatar, name, OK number), a one-tab pager holding
 * PersonDataFragment, and an entry to the user's QR code screen. The "userId" intent extra picks
 * the mode. When it is empty, the header is filled from UserInfoManager's logged-in user and the
 * QR entry is shown. Otherwise the QR entry is hidden and the header is not filled here. initView
 * must run before initData, because initData uses the userId and views it sets, and the same
 * userId is passed on to the fragment through its arguments.
 */
package com.garnevio.login.ui.personnalmain;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.adapter.BaseTitleFragmentPagerAdapter;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.login.R;
import com.garnevio.login.ui.personnalmain.fragment.persondata.PersonDataFragment;
import com.garnevio.login.ui.qrcode.UserQRCodeActivity;

import java.util.ArrayList;

public class PersonalMainActivity extends BaseMvpActivity<PersonalMainPresenter> implements PersonalMainView,View.OnClickListener {


    RelativeLayout back_rl;
    ImageView head_img;
    TextView user_name_tv;
    TextView user_oknumber_tv;
    XTabLayout tablayout;
    ViewPager viewpager;
    /**
     * title_list and fragments_list are parallel: the adapter pairs the title at each index with
     * the fragment at the same index, so both lists must stay the same length.
     */
    ArrayList<String> title_list;
    ArrayList<Fragment> fragments_list;
    BaseTitleFragmentPagerAdapter pagerAdapter;
    PersonDataFragment personDataFragment;
    private View qr_code_fl;
    private String userId;

    @Override
    protected PersonalMainPresenter buildPresenter() {
        return new PersonalMainPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personalmain_layout;
    }

    @Override
    protected void initView() {
        iniState();
        back_rl = findViewById(R.id.back_rl);
        head_img = findViewById(R.id.head_img);
        user_name_tv = findViewById(R.id.user_name_tv);
        user_oknumber_tv = findViewById(R.id.user_oknumber_tv);
        tablayout = findViewById(R.id.tablayout);
        qr_code_fl = findViewById(R.id.qr_code_fl);
        // Read once here; both this activity's initData and PersonDataFragment decide their mode
        // from this value.
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        qr_code_fl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        viewpager = findViewById(R.id.viewpager);
        title_list = new ArrayList<>();
        fragments_list = new ArrayList<>();
        title_list.add("资料");
        personDataFragment = new PersonDataFragment();
        Bundle bundle = new Bundle();
        // PersonDataFragment reads this same key in its initView, so the key string must match on
        // both sides.
        bundle.putString("userId",userId);
        personDataFragment.setArguments(bundle);
        fragments_list.add(personDataFragment);
        pagerAdapter = new BaseTitleFragmentPagerAdapter(getSupportFragmentManager(),fragments_list,title_list);
        viewpager.setAdapter(pagerAdapter);
        // Sizing the limit to the list keeps every page loaded rather than recreated on swipe;
        // with the single page here the limit is 1.
        viewpager.setOffscreenPageLimit(fragments_list.size());//预加载
        // Must come after setAdapter so the tabs can be built from the adapter's titles.
        tablayout.setupWithViewPager(viewpager);
        if (StrUtils.isEmpty(userId)) {
            GarneVioManager.image().loadCircleImage(head_img,UserInfoManager.getUserInfo().getImgPath());
            user_name_tv.setText(UserInfoManager.getUserInfo().getName());
            user_oknumber_tv.setText("OK号："+UserInfoManager.getUserInfo().getImNumber());
            qr_code_fl.setVisibility(View.VISIBLE);
        } else {
            qr_code_fl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // A click is handled only when ClickFastUtils.isFastClick() returns true; otherwise the
        // tap is dropped, so rapid repeated taps cannot open the QR screen more than once.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.back_rl) {
            finish();
        } else if (view.getId() == R.id.qr_code_fl) {
            ActivityStartUtils.startActivity(this,UserQRCodeActivity.class);
        }
    }
}
