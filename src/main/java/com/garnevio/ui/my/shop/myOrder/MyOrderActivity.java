/*
 * Shows the user's orders in six tabs, each a fragment page in a ViewPager, and starts payments
 * for them. Tab taps and page swipes are mirrored onto each other through the tab and page
 * listeners. OrderEntity and OrderDetailEntity events arriving over EventBus either start a
 * payment through MyOrderPresenter, chosen by the event's type string, or refresh every tab. For
 * Alipay, the presenter returns an order string to setPay. setPay runs the SDK call on a worker
 * thread and reports the outcome through mHandler on the main thread.
 */
package com.garnevio.ui.my.shop.myOrder;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.YContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.OrderDetailEntity;
import com.garnevio.entity.OrderEntity;
import com.garnevio.entity.TabEntity;
import com.garnevio.ui.fragment.order.AllOrderFragment;
import com.garnevio.ui.fragment.order.RefundFragment;
import com.garnevio.ui.fragment.order.WaitEvlutFragment;
import com.garnevio.ui.fragment.order.WaitGetFragment;
import com.garnevio.ui.fragment.order.WaitPayFragment;
import com.garnevio.ui.fragment.order.WaitSendFragment;
import com.garnevio.wxapi.PayResult;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单
 */
@YContentView(R.layout.activity_my_order)
public class MyOrderActivity extends BaseActivity<MyOrderPresenter> implements MyOrderView,
        OnTabSelectListener, ViewPager.OnPageChangeListener {
    protected CommonTabLayout mCommonTabLayout;
    protected ViewPager viewPager;
    /**
     * Tab titles. Their order must match fragments, because the same index i selects both a tab
     * and a page.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    private ArrayList<Fragment> fragments;
    /**
     * Kept as fields so the EventBus handlers can refresh each tab directly. They are null until
     * initView runs.
     */
    AllOrderFragment allOrderFragment;
    WaitPayFragment waitPayFragment;
    WaitSendFragment waitSendFragment;
    WaitGetFragment waitGetFragment;
    WaitEvlutFragment waitEvlutFragment;
    RefundFragment refundFragment;

    /**
     * Message.what tag that marks the Alipay result, so handleMessage can recognise it.
     */
    private static final int
            SDK_PAY_FLAG = 1;

    /**
     * 支付
     */
    @Override
    public void setPay(final String orderInfo) {
        // PayTask.payV2 waits for the Alipay flow to finish, so it runs on a new thread. Its
        // result map is wrapped in a Message tagged SDK_PAY_FLAG and posted to mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with no Looper argument, so it belongs to the thread that constructs the activity, the
     * main thread, and can show toasts there. Messages with any other what value are ignored.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2 in setPay. Only resultStatus decides
                    // which toast is shown.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MyOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MyOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers after super.onCreate so the handlers below get order events while the activity
        // lives. onDestroy unregisters before super.onDestroy to stop delivery to a finished
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. The type string picks the route: "2" goes to paywx (WeChat), "1" to
     * payzfb (Alipay) and "3" to paykb. Any other value, null included since TextUtils.equals
     * accepts null, refreshes all six tabs. Appending "" turns the order number into the String
     * the presenter takes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(OrderEntity orderEntity) {
        if (TextUtils.equals("2", orderEntity.getType())) {
            mPresenter.paywx(orderEntity.getOrderNo() + "", "2");
        } else if (TextUtils.equals("1", orderEntity.getType())) {
            mPresenter.payzfb(orderEntity.getOrderNo() + "", "1");
        } else if (TextUtils.equals("3", orderEntity.getType())) {
            mPresenter.paykb(orderEntity.getOrderNo() + "", "3");
        } else {
            waitPayFragment.refresh();
            allOrderFragment.refresh();
            waitSendFragment.refresh();
            refundFragment.refresh();
            waitGetFragment.refresh();
            waitEvlutFragment.refresh();
        }
    }

    /**
     * Same routing as the OrderEntity handler, for events that carry an order detail instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(OrderDetailEntity orderEntity) {
        if (TextUtils.equals("2", orderEntity.getType())) {
            mPresenter.paywx(orderEntity.getOrderNo() + "", "2");
        } else if (TextUtils.equals("1", orderEntity.getType())) {
            mPresenter.payzfb(orderEntity.getOrderNo() + "", "1");
        } else if (TextUtils.equals("3", orderEntity.getType())) {
            mPresenter.paykb(orderEntity.getOrderNo() + "", "3");
        } else {
            waitPayFragment.refresh();
            allOrderFragment.refresh();
            waitSendFragment.refresh();
            refundFragment.refresh();
            waitGetFragment.refresh();
            waitEvlutFragment.refresh();
        }
    }

    @Override
    protected MyOrderPresenter createPresenter() {
        return new MyOrderPresenter();
    }

    @Override
    protected void initView() {
        mCommonTabLayout = (CommonTabLayout) findViewById(R.id.mCommonTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Six tabs in the same order as the pages added below: tab 0 is allOrderFragment, and so
        // on through tab 5, refundFragment.
        mTabEntities.add(new TabEntity("全部", 0, 0));
        mTabEntities.add(new TabEntity("待付款", 0, 0));
        mTabEntities.add(new TabEntity("待发货", 0, 0));
        mTabEntities.add(new TabEntity("待收货", 0, 0));
        mTabEntities.add(new TabEntity("待评价", 0, 0));
        mTabEntities.add(new TabEntity("退款", 0, 0));
        mCommonTabLayout.setTabData(mTabEntities);
        fragments = new ArrayList<>();

        allOrderFragment = new AllOrderFragment();
        fragments.add(allOrderFragment);

        waitPayFragment = new WaitPayFragment();
        // Each status tab gets a "type" argument with the value given here. The all-orders page
        // gets no arguments.
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "0");
        waitPayFragment.setArguments(bundle1);
        fragments.add(waitPayFragment);

        waitSendFragment = new WaitSendFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "1");
        waitSendFragment.setArguments(bundle2);
        fragments.add(waitSendFragment);

        waitGetFragment = new WaitGetFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "2");
        waitGetFragment.setArguments(bundle3);
        fragments.add(waitGetFragment);

        waitEvlutFragment = new WaitEvlutFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("type", "3");
        waitEvlutFragment.setArguments(bundle4);
        fragments.add(waitEvlutFragment);

        refundFragment = new RefundFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putString("type", "6");
        refundFragment.setArguments(bundle5);
        fragments.add(refundFragment);


        // getFragmentManager matches the framework android.app.Fragment pages used here.
        XFragmentPagerAdapter adapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Six pages divided by 2 is 3, so up to three pages on each side of the current one stay
        // alive instead of being rebuilt when swiping.
        viewPager.setOffscreenPageLimit(fragments.size() / 2);

    }

    @Override
    protected void initListener() {
        // Two-way sync: tab taps move the pager, and page changes move the tab bar.
        mCommonTabLayout.setOnTabSelectListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onTabSelect(int i) {
        viewPager.setCurrentItem(i);
    }

    @Override
    public void onTabReselect(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Skips setCurrentTab when the tab bar already shows page i, as after onTabSelect moved
        // the pager.
        if (mCommonTabLayout.getCurrentTab() != i) {
            mCommonTabLayout.setCurrentTab(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


}
