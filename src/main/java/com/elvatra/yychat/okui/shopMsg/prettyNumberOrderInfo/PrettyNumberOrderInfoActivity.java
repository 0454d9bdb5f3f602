/*
 * Shows the details of one pretty-number order. initData reads the order number from the intent
 * and asks the presenter to fetch it. On success the presenter calls setOrderInfo, which writes
 * the order's fields into the text views found in initView.
 */
package com.elvatra.yychat.okui.shopMsg.prettyNumberOrderInfo;

import android.widget.TextView;

import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.OrderDetailEntity;
import com.renvaren.base.utils.NumberUtils;

/**
 * 靓号订单详情页
 */
public class PrettyNumberOrderInfoActivity extends BaseActivity<PrettyNumberOrderInfoPresenter> implements PrettyNumberOrderInfoView {
    private TextView tv_type_content, tvName, tvUserNumber, tvNumber, tvTime, tvPrice, tv_psfs,
            tvGoodsPrice, tvOrderPrice;
    private TextView tvOrderNumber, tvFoundTime, tvPayTime, tvFinishTime;

    @Override
    protected PrettyNumberOrderInfoPresenter createPresenter() {
        return new PrettyNumberOrderInfoPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pretty_number_order_info;
    }

    @Override
    protected void initView() {
        tv_type_content = findViewById(R.id.tv_type_content);
        tvName = findViewById(R.id.tvName);
        tvUserNumber = findViewById(R.id.tvUserNumber);
        tvNumber = findViewById(R.id.tvNumber);
        tvTime = findViewById(R.id.tvTime);
        tvPrice = findViewById(R.id.tvPrice);
        tv_psfs = findViewById(R.id.tv_psfs);
        tvGoodsPrice = findViewById(R.id.tvGoodsPrice);
        tvOrderPrice = findViewById(R.id.tvOrderPrice);

        tvOrderNumber = findViewById(R.id.tvOrderNumber);
        tvFoundTime = findViewById(R.id.tvFoundTime);
        tvPayTime = findViewById(R.id.tvPayTime);
        tvFinishTime = findViewById(R.id.tvFinishTime);
    }

    @Override
    protected void initData() {
        // A missing extra gives null, which is passed to the request unchanged.
        String orderNo = getIntent().getStringExtra("orderNo");
        mPresenter.getOrderInfo(orderNo);
    }

    @Override
    public void setOrderInfo(OrderDetailEntity entity) {
        tvName.setText(entity.getName());
        // The old number is wrapped in brackets, so 12345 shows as (12345).
        tvUserNumber.setText("(" + entity.getOldNumber() + ")");
        //获取商品名称
        tvNumber.setText(entity.getOrderGoodsDTOS().get(0).getGoodsName());
        //获取属性值名称  也就是靓号时长
        tvTime.setText("购买时长：一" + entity.getOrderGoodsDTOS().get(0).getKeyName());
        // Goods price and order total both pass through NumberUtils.getNewDoubleString with 2,
        // unlike the virtual-population screen, which prints the raw total.
        tvPrice.setText("￥ " + NumberUtils.getNewDoubleString(entity.getOrderGoodsDTOS().get(0).getGoodsPrice(), 2));
        tvOrderPrice.setText("￥ " + NumberUtils.getNewDoubleString(entity.getTotalMoney(), 2));
        tvOrderNumber.setText(entity.getOrderNo());
        tvFoundTime.setText(entity.getCreateTime());
        tvPayTime.setText(entity.getPayTime());
        tvFinishTime.setText(entity.getUpdateTime());
    }

    @Override
    protected void initListener() {

    }
}
