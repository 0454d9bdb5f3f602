package com.velvotra.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garnevio.baselibrary.adapter.BaseFragmentPagerAdapter;
import com.garnevio.common.TabLayoutBindViewPager;
import com.garnevio.entity.TabEntity;
import com.garnevio.baselibrary.ui.activity.BaseActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.SearchUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.velvotra.R;
import com.velvotra.order.fragment.NewShopOrderListFragment;
import com.velvotra.order.fragment.data.OrderSearchEvent;
import com.velvotra.order.search.OrderSearchActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NewShopOrderMainActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout back_rl;
    TextView search_tv,cancle_tv;
    CommonTabLayout tabLayout;
    ViewPager viewPager;
    ArrayList<Fragment> order_fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> order_title = new ArrayList<>();
    BaseFragmentPagerAdapter pagerAdapter = null;
    private TabLayoutBindViewPager tabLayoutBindViewPager;
    int now_index = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_ordermain_layout;
    }

    @Override
    protected void initView() {
        now_index = getIntent().getIntExtra("now_index", 0);
        SearchUtils.oder_search = "";
        back_rl = findViewById(R.id.back_rl);
        search_tv = findViewById(R.id.search_tv);
        cancle_tv = findViewById(R.id.do_cancle_tv);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        order_title.add(new TabEntity("全部", 0, 0));
        order_title.add(new TabEntity("待付款", 0, 0));
        order_title.add(new TabEntity("待发货", 0, 0));
        order_title.add(new TabEntity("待收货", 0, 0));
        order_title.add(new TabEntity("待评价", 0, 0));
        order_title.add(new TabEntity("售后", 0, 0));
        tabLayout.setTabData(order_title);
        NewShopOrderListFragment newShopOrderListFragment = new NewShopOrderListFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putString("type", "");
        newShopOrderListFragment.setArguments(bundle0);
        order_fragments.add(newShopOrderListFragment);
        NewShopOrderListFragment newShopOrderListFragment1 = new NewShopOrderListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "0");
        newShopOrderListFragment1.setArguments(bundle1);
        order_fragments.add(newShopOrderListFragment1);
        NewShopOrderListFragment newShopOrderListFragment2 = new NewShopOrderListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "1");
        newShopOrderListFragment2.setArguments(bundle2);
        order_fragments.add(newShopOrderListFragment2);
        NewShopOrderListFragment newShopOrderListFragment3 = new NewShopOrderListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "2");
        newShopOrderListFragment3.setArguments(bundle3);
        order_fragments.add(newShopOrderListFragment3);
        NewShopOrderListFragment newShopOrderListFragment4 = new NewShopOrderListFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("type", "3");
        newShopOrderListFragment4.setArguments(bundle4);
        order_fragments.add(newShopOrderListFragment4);
        NewShopOrderListFragment newShopOrderListFragment5 = new NewShopOrderListFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putString("type", "6");
        newShopOrderListFragment5.setArguments(bundle5);
        order_fragments.add(newShopOrderListFragment5);
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), order_fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayoutBindViewPager = new TabLayoutBindViewPager(tabLayout, viewPager);
        viewPager.setOffscreenPageLimit(order_fragments.size());
        viewPager.setCurrentItem(now_index);
    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        cancle_tv.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.back_rl) {
            finish();
        } else if (v.getId() == R.id.search_tv) {
            Intent intent = new Intent(this, OrderSearchActivity.class);
            startActivityForResult(intent, 200);
        } else if (v.getId() == R.id.do_cancle_tv) {
            search_tv.setText("");
            cancle_tv.setVisibility(View.GONE);
            SearchUtils.oder_search = "";
            OrderSearchEvent orderSearchEvent = new OrderSearchEvent("");
            EventBus.getDefault().post(orderSearchEvent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 201) {
            String str = data.getStringExtra("search");
            SearchUtils.oder_search = str;
            search_tv.setText(str);
            OrderSearchEvent orderSearchEvent = new OrderSearchEvent(str);
            EventBus.getDefault().post(orderSearchEvent);
            if (!StrUtils.isEmpty(str)) {
                cancle_tv.setVisibility(View.VISIBLE);
            } else {
                cancle_tv.setVisibility(View.GONE);
            }
        }
    }
}
