/*
 * Shows the page reached after an order is cancelled: one header row followed by a two-column list
 * of hot goods that the presenter pages in. The header's button posts an OrderCancleToOtherEvent.
 * This activity receives it on the main thread while registered between onCreate and onDestroy,
 * and responds by opening the full order list and finishing. The back and search buttons also
 * finish the screen; search first starts the order search activity.
 */
package com.garnevio.ui.okshop.order.detail.canclesuccess;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.okshop.home.OkShopHomeHotGoodsHolder;
import com.garnevio.ui.okshop.order.NewShopAllOrderListActivity;
import com.garnevio.ui.okshop.order.detail.canclesuccess.data.OrderCancleToOtherEvent;
import com.garnevio.ui.okshop.order.search.OrderSearchActivity;
import com.garnevio.utils.ScrollSpeedGridLayLayoutManger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_ordercanclesuccess_layout)
public class OrderCancleSuccessActivity extends BaseActivity<OrderCancleSuccessPresenter> implements OrderCancleSuccessView {

    RelativeLayout back_rl;

    TextView search_tv;

    XRecyclerView xRecyclerView;

    @Override
    protected OrderCancleSuccessPresenter createPresenter() {
        return new OrderCancleSuccessPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //当前类注册,如不注册无法接收信息
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消当前类注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        xRecyclerView = findViewById(R.id.xRecyclerView);
        // The one-item list gives the header holder something to bind; the holder ignores the
        // value.
        List<String> list = new ArrayList<String>();
        list.add("1");
        // This linear manager is replaced three lines later by the two-column grid manager, so
        // only the grid takes effect.
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.getAdapter().bindHolder(new OrderCancleSuccessTopHolder(), 2);
        xRecyclerView.getAdapter().bindHolder(new OkShopHomeHotGoodsHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new ScrollSpeedGridLayLayoutManger(mContext, 2));
        // Called after the grid manager is installed, so the adapter is attached with the final
        // layout manager in place.
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getAdapter().setData(0, list);

        back_rl = findViewById(R.id.back_rl);
        search_tv = findViewById(R.id.search_tv);
        back_rl.setOnClickListener(this);
        search_tv.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        mPresenter.LoadData();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_rl:
                finish();
                break;
            case R.id.search_tv:
                startActivity(new Intent(this, OrderSearchActivity.class));
                // Finishing right after startActivity removes this screen, so backing out of
                // search does not return here.
                finish();
                break;
        }
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }


    /**
     * MAIN mode delivers the event on the main thread, where the activity start and finish below
     * run. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toShowOther(OrderCancleToOtherEvent event) {
        if (event != null) {
            startActivity(new Intent(this, NewShopAllOrderListActivity.class));
            finish();
        }
    }

}
