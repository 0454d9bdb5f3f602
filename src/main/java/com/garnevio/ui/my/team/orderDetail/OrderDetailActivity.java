/*
 * Shows one order from the equityOrderDetailEntity passed under the intent extra "data". initView
 * looks up ten views, and initData fills them, so initView has to run first. The amount is
 * formatted with DoubleUtils, and the image is loaded with X.image. A numeric pay type picks a
 * fixed label.
 */
package com.garnevio.ui.my.team.orderDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.equityOrderDetailEntity;
import com.garnevio.utils.DoubleUtils;

@YContentView(R.layout.activity_team_order_detail)
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView, View.OnClickListener {
    private TextView orderNum;
    private ImageView imgLogo;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvPsfs;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvTime;
    private TextView tvPayTime;
    private TextView tvPaytype;

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected void initView() {
        orderNum = findViewById(R.id.order_num);
        imgLogo = findViewById(R.id.img_logo);
        tvName = findViewById(R.id.tv_name);
        tvPrice = findViewById(R.id.tv_price);
        tvPsfs = findViewById(R.id.tv_psfs);
        tvPhone = findViewById(R.id.tv_phone);
        tvAddress = findViewById(R.id.tv_address);
        tvTime = findViewById(R.id.tv_time);
        tvPayTime = findViewById(R.id.tv_pay_time);
        tvPaytype = findViewById(R.id.tv_paytype);
    }

    @Override
    protected void initData() {
        // The extra must be present and of this type; a null makes the next line throw, and
        // another type makes the cast fail.
        equityOrderDetailEntity detailEntity= (equityOrderDetailEntity) getIntent().getSerializableExtra("data");
        orderNum.setText(detailEntity.getOrderNo());
        X.image().loadCenterImage(mContext, detailEntity.getGoodsImgs(), imgLogo);
        tvName.setText(detailEntity.getGoodsName());
        // The pay money is converted to a Double and formatted with DoubleUtils.getDoubleString.
        tvPrice.setText(DoubleUtils.getDoubleString(Double.valueOf(detailEntity.getPayMoney())));
        tvPhone.setText("联系电话："+detailEntity.getPhoneNumber());
        tvAddress.setText("收货地址："+detailEntity.getAddress());
        tvPayTime.setText("支付时间："+detailEntity.getPayTime());
        tvTime.setText("下单时间："+detailEntity.getCreateTime());
        // tvPsfs is the view that shows the consignee line.
        tvPsfs.setText("收货人："+ detailEntity.getConsignee());
        // Codes 1 to 5 each set a fixed label. Any other code leaves tvPaytype with whatever text
        // the layout gives it.
        if(detailEntity.getPayType()==1){
            tvPaytype.setText("支付方式："+"支付宝");
        }else if(detailEntity.getPayType()==2){
            tvPaytype.setText("支付方式："+"微信");
        }else if(detailEntity.getPayType()==3){
            tvPaytype.setText("支付方式："+"K 币");
        }else if(detailEntity.getPayType()==4){
            tvPaytype.setText("支付方式："+"IOS内购");
        }else if(detailEntity.getPayType()==5){
            tvPaytype.setText("支付方式："+"银联");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
    }
}
