/*
 * Shows one ordered item on the after-sale screen and lets the user pick a refund route. The order
 * number and type arrive as intent extras. initListener wires the three clickable views and asks
 * the presenter for the order detail, whose reply lands in loadOrderDetailSuccess and fills
 * now_data. Until that reply carries a bean, onClick does nothing, so a tap cannot open the refund
 * screen or the product page without loaded data.
 */
package com.garnevio.ui.okshop.order.tools.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.tools.applybackmoney.OrderApplyBackMoneyActivity;
import com.garnevio.utils.NewShopToCoustomerUtils;
import com.garnevio.utils.OnClickUtils;

@YContentView(value = R.layout.activity_order_applyaftersale_layout)
public class OrderApplyAfterSaleActivity extends BaseActivity<OrderApplyAfterSalePresenter> implements OrderApplyAfterSaleView{


    ImageView goods_icon_img;
    TextView goods_name_tv;
    TextView goods_num_tv;
    TextView goods_spec_tv;
    RelativeLayout onlybackmoney_rl;
    RelativeLayout all_rl;

    /**
     * Either field is null when the launching intent lacks that extra, and the null is then
     * forwarded as is in the refund bundle.
     */
    private String orderNumber;
    private String type;

    /**
     * Order detail from the last load that returned a bean; null means nothing is loaded and gates
     * every click.
     */
    NewShopOrderDetailBean now_data;

    @Override
    protected OrderApplyAfterSalePresenter createPresenter() {
        return new OrderApplyAfterSalePresenter();
    }

    @Override
    protected void initView() {
        orderNumber=getIntent().getStringExtra("orderNumber");
        type=getIntent().getStringExtra("type");
        goods_icon_img=findViewById(R.id.goods_icon_img);
        goods_name_tv=findViewById(R.id.goods_name_tv);
        goods_num_tv=findViewById(R.id.goods_num_tv);
        goods_spec_tv=findViewById(R.id.goods_spec_tv);
        onlybackmoney_rl=findViewById(R.id.onlybackmoney_rl);
        all_rl=findViewById(R.id.all_rl);
    }

    @Override
    protected void initListener() {
        all_rl.setOnClickListener(this);
        goods_icon_img.setOnClickListener(this);
        onlybackmoney_rl.setOnClickListener(this);
        // Depends on initView having already set orderNumber and the views, so the request carries
        // the number taken from the intent.
        mPresenter.getOrderDetail(orderNumber);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v){
        super.onClick(v);
        if(now_data==null){
            return;
        }
        // The intent and bundle are built for every click, but only the two refund rows attach
        // them and start the activity.
        Intent intent=new Intent(this, OrderApplyBackMoneyActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("orderNumber",orderNumber);
        bundle.putString("type",type);
        switch (v.getId()){
            case R.id.onlybackmoney_rl:
                // refund_type tells the next screen which route was chosen: "0" for this row, "1"
                // for all_rl.
                bundle.putString("refund_type","0");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.all_rl:
                bundle.putString("refund_type","1");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.goods_icon_img:
                // The product page opens only when isFastClick returns true; otherwise the tap is
                // dropped.
                if (!OnClickUtils.isFastClick()) {
                    return;
                }
                if (now_data!=null) {
                    NewShopToCoustomerUtils.orderToShopInfo(OrderApplyAfterSaleActivity.this, now_data.getGoodsId());
                }
                break;
        }
    }

    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean bean) {
        // Cleared first, so a null bean leaves onClick disabled while the views keep whatever they
        // showed before.
        now_data=null;
        if(bean!=null){
            now_data=bean;
            X.image().loadCenterImage(goods_icon_img,bean.getGoodsLogo());
            goods_name_tv.setText(bean.getGoodsName());
            goods_spec_tv.setText(bean.getKeyName());
            // Prefixes the quantity, so a goods number of 3 displays as x3.
            goods_num_tv.setText("x"+bean.getGoodsNum());
        }
    }
}
