/*
 * Shows the shipment tracking for one order. The order number from the launching intent goes to
 * OrderExpressDetailPresenter, and the returned bean fills in the carrier number, the carrier name
 * and a list of trace rows drawn by OrderExpressDetailHolder. The carrier number can be copied to
 * the clipboard with the copy button.
 */
package com.garnevio.ui.okshop.order.tools.express;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.okshop.order.tools.express.data.OrderExpressDetailBean;
import com.garnevio.utils.ClipContentUtils;

@YContentView(R.layout.activity_order_express_detail_layout)
public class OrderExpressDetailActivity extends BaseActivity<OrderExpressDetailPresenter> implements OrderExpressDetailView {

    TextView order_number_tv;
    TextView copy_number_tv;
    TextView order_expressname_tv;
    TextView order_arrivetime_tv;
    XRecyclerView xRecyclerView;
    /**
     * Order number from the "orderNo" intent extra. It is replaced by an empty string when
     * missing, so the request never receives null.
     */
    private String orderNo;

    @Override
    protected OrderExpressDetailPresenter createPresenter() {
        return new OrderExpressDetailPresenter();
    }

    @Override
    protected void initView() {
        orderNo = getIntent().getStringExtra("orderNo");
        if (StringUtils.isEmpty(orderNo)) {
            orderNo = "";
        }
        order_number_tv = (TextView) findViewById(R.id.order_number_tv);
        copy_number_tv = (TextView) findViewById(R.id.copy_number_tv);
        order_expressname_tv = (TextView) findViewById(R.id.order_expressname_tv);
        order_arrivetime_tv = (TextView) findViewById(R.id.order_arrivetime_tv);
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        // Each trace row is bound by OrderExpressDetailHolder. The default holder carries an image
        // and a message saying there is no detailed logistics information yet.
        xRecyclerView.getAdapter().bindHolder(new OrderExpressDetailHolder());
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.shopcar_icon_404, "暂无详细物流信息~"));
        copy_number_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The request starts here and relies on initView having already set orderNo.
        mPresenter.getExpressDetail(orderNo);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.copy_number_tv) {
            // Copies whatever order_number_tv currently shows. After a successful load this is the
            // logistics number; before that it is the layout's own text.
            ClipContentUtils.saveInClip(OrderExpressDetailActivity.this, order_number_tv.getText().toString());
        }
    }

    @Override
    public void loadExpressDetailSuccess(OrderExpressDetailBean bean) {
        // A null bean, meaning the response carried no data, only shows a "no logistics
        // information" toast. Traces reach the adapter only when non-null, so a null trace list
        // leaves the list untouched.
        if (bean != null) {
            copy_number_tv.setEnabled(true);
            order_number_tv.setText(bean.getLogisticsNo());
            order_expressname_tv.setText(bean.getLogisticsName());
            if (bean.getTraces() != null) {
                xRecyclerView.getAdapter().setData(0, bean.getTraces());
            }
        } else {
            XToastUtil.showToast("暂无物流信息");
        }
    }
}
