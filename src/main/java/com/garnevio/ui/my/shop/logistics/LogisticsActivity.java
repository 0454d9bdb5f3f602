/*
 * Shows an order's delivery address, carrier, tracking number and tracking events. The Intent's
 * "type" extra chooses the source of this data. With type 1, only the order id is given, and the
 * presenter loads the order detail, which calls setInfo and then fetches the traces. With any
 * other type, the caller passes image, address, carrier and tracking number as extras; they are
 * shown at once and the traces are requested directly. Traces come back through setData into the
 * recycler view.
 */
package com.garnevio.ui.my.shop.logistics;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.OrderDetailEntity;
import com.garnevio.entity.TracesInfoEntity;
import com.garnevio.holder.TracesInfoHolder;

import java.util.List;

/**
 * 物流
 */
@YContentView(R.layout.activity_logistics)
public class LogisticsActivity extends BaseActivity<LogisticsPresenter> implements LogisticsView {

    private String orderNo;
    private int type;
    private ImageView imgGoods;
    private TextView tvAddress;
    private TextView tvLogisticsCompany;
    private TextView tvLogisticsOrderNo;
    private XRecyclerView recyclerview;


    @Override
    protected void initListener() {

    }

    @Override
    protected LogisticsPresenter createPresenter() {
        return new LogisticsPresenter();
    }

    @Override
    protected void initView() {
        // The "id" extra is the order number, and it is used only on the type 1 path.
        orderNo = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);//1 订单进入
        imgGoods = (ImageView) findViewById(R.id.img_goods);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvLogisticsCompany = (TextView) findViewById(R.id.tv_logistics_company);
        tvLogisticsOrderNo = (TextView) findViewById(R.id.tv_logistics_orderno);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        recyclerview.getAdapter().bindHolder(new TracesInfoHolder());
    }

    @Override
    protected void initData() {
        // On the type 1 path, the header is filled later by setInfo once the order detail arrives.
        if (type == 1) {
            mPresenter.getOrderInfo(orderNo);
        } else {
            // Extras the caller supplies when the order detail is not loaded here. logisticsNo and
            // logisticsAbbreviation also key the trace request below.
            String img = getIntent().getStringExtra("img");
            String address = getIntent().getStringExtra("address");
            String logisticsAbbreviation = getIntent().getStringExtra("logisticsAbbreviation");
            String logisticsNo = getIntent().getStringExtra("logisticsNo");
            X.image().loadCenterImage(this, img, imgGoods);
            tvAddress.setText("配送至：" + address);
            tvLogisticsCompany.setText("物流公司：" + logisticsAbbreviation);
            tvLogisticsOrderNo.setText("物流单号：" + logisticsNo);
            mPresenter.tracesInfo(logisticsNo, logisticsAbbreviation);
        }
    }


    @Override
    public void setInfo(OrderDetailEntity detailEntity) {
        if (type == 1) {
            // Uses the first goods item's logo as the header image.
            X.image().loadCenterImage(this, detailEntity.getOrderGoodsDTOS().get(0).getGoodsLogo(), imgGoods);
            tvAddress.setText("配送至：" + detailEntity.getAddress());
            tvLogisticsCompany.setText("物流公司：" + detailEntity.getLogistics_abbreviation());
            tvLogisticsOrderNo.setText("物流单号：" + detailEntity.getLogisticsNo());
        }
    }

    @Override
    public void setData(List<TracesInfoEntity> list) {
        // Hands the trace list to the adapter's setData with 0 as its first argument.
        recyclerview.getAdapter().setData(0, list);
    }
}
