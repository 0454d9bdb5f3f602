package com.garnevio.ui.okshop.order;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.YContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.TabLayoutBindViewPager;
import com.garnevio.entity.TabEntity;
import com.garnevio.ui.okshop.order.fragment.NewShopOrderListFragment;
import com.garnevio.ui.okshop.order.fragment.data.OrderSearchEvent;
import com.garnevio.ui.okshop.order.search.OrderSearchActivity;
import com.garnevio.utils.SearchUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Order list screen with six status tabs, each backed by its own NewShopOrderListFragment, plus a
 * search box whose text is shared with the pages through SearchUtils.oder_search and
 * OrderSearchEvent.
 */
@YContentView(R.layout.activity_newshop_allorderlist_layout)
public class NewShopAllOrderListActivity extends BaseActivity<NewShopAllOrderListPresenter> implements NewShopAllOrderListView {
    RelativeLayout back_rl;
    TextView search_tv;
    TextView cancle_tv;
    CommonTabLayout tabLayout;
    ViewPager viewPager;
    ArrayList<Fragment> order_fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> order_title = new ArrayList<>();
    private TabLayoutBindViewPager tabLayoutBindViewPager;
    XFragmentPagerAdapter xFragmentPagerAdapter = null;
    @Override
    protected NewShopAllOrderListPresenter createPresenter() {
        return new NewShopAllOrderListPresenter();
    }

    @Override
    protected void initView() {
        // Clear the shared search text so this screen opens with no filter left over from an
        // earlier visit.
        SearchUtils.oder_search = "";
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        search_tv = (TextView) findViewById(R.id.search_tv);
        cancle_tv = (TextView) findViewById(R.id.do_cancle_tv);
        tabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // Tab order must match the fragment order below, because the tab layout and the pager are
        // linked by position.
        order_title.add(new TabEntity("全部",0,0));
        order_title.add(new TabEntity("待付款",0,0));
        order_title.add(new TabEntity("待发货",0,0));
        order_title.add(new TabEntity("待收货",0,0));
        order_title.add(new TabEntity("待评价",0,0));
        order_title.add(new TabEntity("售后",0,0));
        tabLayout.setTabData(order_title);

        // Each page gets a "type" argument. The all-orders page gets "", and the others get the
        // codes "0", "1", "2", "3" and "6" in tab order.
        NewShopOrderListFragment all_fragment = new NewShopOrderListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type","");
        all_fragment.setArguments(bundle1);
        order_fragments.add(all_fragment);

        NewShopOrderListFragment paying_fragment = new NewShopOrderListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type","0");
        paying_fragment.setArguments(bundle2);
        order_fragments.add(paying_fragment);

        NewShopOrderListFragment unsend_fragment = new NewShopOrderListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type","1");
        unsend_fragment.setArguments(bundle3);
        order_fragments.add(unsend_fragment);

        NewShopOrderListFragment waitreceive_fragment = new NewShopOrderListFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("type","2");
        waitreceive_fragment.setArguments(bundle4);
        order_fragments.add(waitreceive_fragment);

        NewShopOrderListFragment waitcomment_fragment = new NewShopOrderListFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putString("type","3");
        waitcomment_fragment.setArguments(bundle5);
        order_fragments.add(waitcomment_fragment);

        NewShopOrderListFragment aftersales_fragment = new NewShopOrderListFragment();
        Bundle bundle6 = new Bundle();
        bundle6.putString("type","6");
        aftersales_fragment.setArguments(bundle6);
        order_fragments.add(aftersales_fragment);
        xFragmentPagerAdapter = new XFragmentPagerAdapter(getFragmentManager(),order_fragments);
        viewPager.setAdapter(xFragmentPagerAdapter);
        // The limit equals the page count, so all six pages stay in memory and are not rebuilt
        // when the user swipes between tabs.
        viewPager.setOffscreenPageLimit(order_fragments.size());
    }

    @Override
    protected void initListener() {
        // Links tab clicks and page swipes so both always show the same position.
        tabLayoutBindViewPager = new TabLayoutBindViewPager(tabLayout,viewPager);
        back_rl.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        cancle_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_rl:
                finish();
                break;
            // Clearing the search resets the box, the shared text and every listener (through an
            // empty OrderSearchEvent) together, so none keep the old filter.
            case R.id.do_cancle_tv:
                search_tv.setText("");
                cancle_tv.setVisibility(View.GONE);
                SearchUtils.oder_search = "";
                OrderSearchEvent event = new OrderSearchEvent("");
                EventBus.getDefault().post(event);
                break;
            case R.id.search_tv:
                // Request code 200 must match the check in onActivityResult, or the returned
                // search text is ignored.
                startActivityForResult(new Intent(this,OrderSearchActivity.class),200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 200 and result code 201 updates the search. Any other
        // return leaves the current filter unchanged.
        if(requestCode == 200 && resultCode == 201)
        {
            String search_str = data.getStringExtra("search");
            SearchUtils.oder_search = search_str;
            search_tv.setText(search_str);
            OrderSearchEvent event = new OrderSearchEvent(search_str);
            EventBus.getDefault().post(event);
            // The cancel button shows only while the search text is non-empty.
            if(!StringUtils.isEmpty(search_str)) {
                cancle_tv.setVisibility(View.VISIBLE);
            }else{
                cancle_tv.setVisibility(View.GONE);
            }
        }
    }
}
