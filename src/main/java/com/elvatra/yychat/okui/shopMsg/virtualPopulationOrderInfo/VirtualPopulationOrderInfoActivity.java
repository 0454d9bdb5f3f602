/*
 * Shows the details of one virtual-population order. initData sends the intent's order number to
 * the presenter, whose successful response comes back through setOrderInfo. That method fills the
 * text views found in initView from the order and its getUserVirtual part.
 */
package com.elvatra.yychat.okui.shopMsg.virtualPopulationOrderInfo;

import android.widget.TextView;

import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.OrderDetailEntity;

/**
 * 虚拟人口订单详情页
 */
public class VirtualPopulationOrderInfoActivity extends BaseActivity<VirtualPopulationOrderInfoPresenter> implements VirtualPopulationOrderInfoView {
    private TextView tv_type_content, tvUserNumber, tvName,
            tvSonChannel, //子频道
            tvNickName,   //昵称
            tvContent,    //人数+角色
            tvEndTime,  //到期时间
            tv_psfs, tvGoodsPrice, tvOrderPrice;
    private TextView tvOrderNumber, tvFoundTime, tvPayTime, tvFinishTime,
            tvGuildID//频道号
            ;


    @Override
    protected VirtualPopulationOrderInfoPresenter createPresenter() {
        return new VirtualPopulationOrderInfoPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_virtual_population_order_info;
    }

    @Override
    protected void initView() {
        tv_type_content = findViewById(R.id.tv_type_content);
        tvUserNumber = findViewById(R.id.tvUserNumber);
        tvName = findViewById(R.id.tvName);
        tvSonChannel = findViewById(R.id.tvSonChannel);
        tvNickName = findViewById(R.id.tvNickName);
        tvContent = findViewById(R.id.tvContent);
        tvEndTime = findViewById(R.id.tvEndTime);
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
        // Null when the extra is missing; the presenter sends it as given.
        String orderNo = getIntent().getStringExtra("orderNo");
        mPresenter.getOrderInfo(orderNo);
    }

    /**
     * getUserVirtual is read without a null check, so every order shown here must carry that part.
     */
    @Override
    public void setOrderInfo(OrderDetailEntity entity) {
        tvName.setText(entity.getName());
        // An old number of 12345 shows as (12345).
        tvUserNumber.setText("(" + entity.getOldNumber() + ")");
        tvSonChannel.setText("子频道:" + entity.getUserVirtual().getChannelName());
        tvNickName.setText("昵称:" + entity.getUserVirtual().getName());

        // Role defaults to 白马; only the value 7 switches it to 蓝马, so 7 gives 蓝马 and 3 or any
        // other value gives 白马.
        String role = "白马";
        if (entity.getUserVirtual().getRole() == 7) {
            role = "蓝马";
        }
        // With 5 people and role 7 this reads 人数:5;角色:蓝马.
        tvContent.setText("人数:" + entity.getUserVirtual().getNumber() + ";角色:" + role);
        tvEndTime.setText("到期时间：" + entity.getUserVirtual().getUserEndTime());
        // Both price fields show the order total by plain string concatenation, without the number
        // formatting used on the pretty-number screen.
        tvGoodsPrice.setText("￥ " + entity.getTotalMoney());
        tvOrderPrice.setText("￥ " + entity.getTotalMoney());
        tvOrderNumber.setText(entity.getOrderNo());
        tvFoundTime.setText(entity.getCreateTime());
        tvPayTime.setText(entity.getPayTime());
        tvFinishTime.setText(entity.getUpdateTime());
    }

    @Override
    protected void initListener() {

    }
}
