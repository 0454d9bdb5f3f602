/*
 * Shows the details of one order on a read-only screen. The order comes as a serialized entity
 * passed in the launching intent. initView looks up the views and initListener wires the back
 * button to close the screen. initData then copies each order field into its view, most of them
 * with a fixed label prefix. The numeric pay type is turned into a pay-method label.
 */
package com.velvotra.newteam.orderdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.ui.activity.BaseActivity;
import com.garnevio.baselibrary.utils.DoubleUtils;
import com.velvotra.R;
import com.velvotra.newteam.gift.data.equityOrderDetailEntity;

public class NewTeamOrderDetailActivity extends BaseActivity {
    private ImageView imgLogo;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvPsfs;
    private TextView tvPaytype;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvTime;
    /**
     * orderNum has no "tv" prefix but is filled like the other text views, with the bare order
     * number and no label.
     */
    private TextView tvPayTime,orderNum;
    TextView title_tv;
    RelativeLayout base_back_rl;
    @Override
    protected int getLayout() {
        return R.layout.activity_newteamoerderdetail_layout;
    }

    @Override
    protected void initView() {
        title_tv = findViewById(R.id.title_tv);
        base_back_rl = findViewById(R.id.base_back_rl);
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
    protected void initListener() {
        base_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        title_tv.setText("订单详情");
        // The launching intent must put an equityOrderDetailEntity under the key "data". With
        // nothing there, the cast gives null and the first getter call below throws.
        equityOrderDetailEntity data=(equityOrderDetailEntity)getIntent().getSerializableExtra("data");
        orderNum.setText(data.getOrderNo());
        GarneVioManager.image().loadCenterImage(this,data.getGoodsImgs(),imgLogo);
        tvName.setText(data.getGoodsName());
        // The pay amount is parsed with Double.valueOf and then formatted by DoubleUtils. A value
        // that cannot be parsed throws here, before the later fields are filled.
        tvPrice.setText(DoubleUtils.getDoubleString(Double.valueOf(data.getPayMoney())));
        tvPhone.setText("联系电话："+data.getPhoneNumber());
        tvAddress.setText("收货地址："+data.getAddress());
        tvPayTime.setText("支付时间："+data.getPayTime());
        tvTime.setText("下单时间："+data.getCreateTime());
        // tvPsfs is the view that holds the consignee line, not a delivery-method line.
        tvPsfs.setText("收货人："+data.getConsignee());
        // The chain covers codes 1 to 5 only. Any other code sets nothing, so the view keeps
        // whatever text the layout gave it.
        if(data.getPayType()==1){
            //支付方式：1-支付宝;2-微信;3-K币; 4-IOS内购；5-银联支付
            tvPaytype.setText("支付方式：支付宝");
        }else if(data.getPayType()==2){
            tvPaytype.setText("支付方式：微信");
        }else if(data.getPayType()==3){
            tvPaytype.setText("支付方式：K 币");
        }else if(data.getPayType()==4){
            tvPaytype.setText("支付方式：IOS内购");
        }else if(data.getPayType()==5){
            tvPaytype.setText("支付方式：银联");
        }
    }
}
