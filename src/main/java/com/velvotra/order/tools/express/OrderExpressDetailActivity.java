/*
 * Shows the shipment tracking for one order: the order number comes from the "orderNo" intent
 * extra, the presenter fetches the detail, and the result fills the tracking number, carrier name
 * and a list of trace rows. Views are looked up in initView, while listeners and the adapter are
 * set up in initListener. So initView must run before initListener, and the adapter must exist
 * before loadExpressDetailSuccess can fill it. The copy button puts whatever number is currently
 * shown onto the clipboard.
 */
package com.velvotra.order.tools.express;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.ClipContentUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;
import com.velvotra.order.tools.express.adapter.OrderExpressAdapter;
import com.garnevio.ui.okshop.order.tools.express.data.OrderExpressDetailBean;

import java.util.ArrayList;

/**
 *  物流
 */
public class OrderExpressDetailActivity extends BaseMvpActivity<OrderExpressDetailPresenter> implements OrderExpressDetailView, View.OnClickListener{
    RelativeLayout base_back_rl;
    TextView title_tv;
    TextView order_number_tv;
    TextView copy_number_tv;
    TextView order_expressname_tv;
    TextView order_arrivetime_tv;
    RecyclerView recyclerView;
    private String orderNo;
    OrderExpressAdapter adapter;
    @Override
    protected OrderExpressDetailPresenter buildPresenter() {
        return new OrderExpressDetailPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_express_detail_layout;
    }

    @Override
    protected void initView() {
        base_back_rl = findViewById(R.id.base_back_rl);
        title_tv = findViewById(R.id.title_tv);
        // A missing or empty extra becomes "", so the presenter always receives a non-null order
        // number.
        orderNo = getIntent().getStringExtra("orderNo");
        if (StrUtils.isEmpty(orderNo)){
            orderNo = "";
        }
        order_number_tv = findViewById(R.id.order_number_tv);
        copy_number_tv = findViewById(R.id.copy_number_tv);
        order_expressname_tv = findViewById(R.id.order_expressname_tv);
        order_arrivetime_tv = findViewById(R.id.order_arrivetime_tv);
        recyclerView = findViewById(R.id.recyclerView);


    }

    @Override
    protected void initListener() {
        base_back_rl.setOnClickListener(this);
        // The adapter starts with an empty list, so the empty-state layout set below is shown
        // until traces arrive.
        adapter = new OrderExpressAdapter(R.layout.holder_orderexpress_layout,new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.holder_empty_match_layout);
        copy_number_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title_tv.setText("物流状态");
        getPresenter().getExpressDetail(orderNo);
    }

    @Override
    public void loadExpressDetailSuccess(OrderExpressDetailBean bean) {
        // A null bean means the response carried no data; only a toast is shown, and the views
        // keep their layout contents.
        if (bean != null){
            copy_number_tv.setEnabled(true);
            order_number_tv.setText(bean.getLogisticsNo());
            order_expressname_tv.setText(bean.getLogisticsName());
            // When traces are null the list is left unchanged, so the empty view stays visible.
            if (bean.getTraces() != null){
                adapter.setList(bean.getTraces());
            }
        }else{
            ToastUtils.show("暂无物流信息");
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored whenever ClickFastUtils.isFastClick returns false.
        if (!ClickFastUtils.isFastClick()){
            return;
        }
        if (v.getId() == R.id.base_back_rl){
            finish();
        }else if (v.getId() == R.id.copy_number_tv){
            // This copies the text view's current content, so it only holds the tracking number
            // after a successful load.
            ClipContentUtils.saveInClip(this,order_number_tv.getText().toString());
        }

    }
}
