/*
 * Shows the outcome of a payment, chosen by the "type" intent extra, where "1" means success and
 * anything else means failure. initView reads the extras, binds the views and sets the success or
 * failure icon, text and visible rows. initData then asks the presenter for the detail of the
 * order named by the "orderid" extra, and the result comes back through setData. The detail rows
 * are filled only on success. Click handling either opens the order list or simply closes the
 * screen.
 */
package com.garnevio.ui.shop.payResult;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.OrderDetailEntity;
import com.garnevio.ui.my.shop.myOrder.MyOrderActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支付结果
 */
@YContentView(R.layout.activity_pay_result)
public class PayResultActivity extends BaseActivity<PayResultPresenter> implements PayResultView, View.OnClickListener {
    protected TextView tv_wc;
    protected TextView tvContent;
    protected TextView tvOrdernum;
    protected TextView tvPayType;
    protected TextView tvOrderTime;
    protected TextView tvPayTime;
    protected TextView tvLookOrder;
    private String type;
    protected TextView btnRight;
    private String orderid;

    protected LinearLayout ll1;
    protected LinearLayout ll2;
    protected LinearLayout ll3;
    protected LinearLayout ll4;
    protected TextView tvSure;
    @Override
    protected PayResultPresenter createPresenter() {
        return new PayResultPresenter();
    }
    @Override
    protected void initView() {
        tv_wc = (TextView) findViewById(R.id.tv_wc);
        // type must be non-null here, because it is compared with "1" below and again in onClick
        // and setData.
        type = getIntent().getStringExtra("type");
        orderid = getIntent().getStringExtra("orderid");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvOrdernum = (TextView) findViewById(R.id.tv_ordernum);
        tvPayType = (TextView) findViewById(R.id.tv_pay_type);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        tvPayTime = (TextView) findViewById(R.id.tv_pay_time);
        tvLookOrder = (TextView) findViewById(R.id.tv_look_order);
        tvLookOrder.setOnClickListener(this);
        tv_wc.setOnClickListener(this);
        btnRight = (TextView) findViewById(R.id.btn_right);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll3 = (LinearLayout) findViewById(R.id.ll3);
        ll4 = (LinearLayout) findViewById(R.id.ll4);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
        // On failure the four detail rows and the view-order link are hidden, so only the failure
        // message and the confirm button remain.
        if (type.equals("1")){
            Drawable top = getResources().getDrawable(R.mipmap.ic_zhifucg);
            tvContent.setText("支付成功");
            tvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(null,top,null,null);
            tvContent.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            tvSure.setVisibility(View.GONE);
        }else {
            tvContent.setText("支付失败");
            Drawable top = getResources().getDrawable(R.mipmap.ic_zhifusb);
            tvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(null,top,null,null);
            tvContent.setTextColor(getResources().getColor(R.color.colorju));
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
            tvLookOrder.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Runs for both outcomes; setData ignores the detail when the payment failed.
        mPresenter.orderDetail(orderid);
    }

    @Override
    public void onClick(View v) {
        // The view-order link replaces this screen with the order list.
        if (v.getId() == R.id.tv_look_order) {
            startActivity(new Intent(this, MyOrderActivity.class));
            finish();
        } else if (v.getId() == R.id.tv_sure) {
            finish();
        } else if (v.getId() == R.id.tv_wc) {
            // The finish button opens the order list after a success and only closes the screen
            // after a failure.
            if (type.equals("1")){
                startActivity(new Intent(this, MyOrderActivity.class));
                finish();
            }else {
                finish();
            }
        }
    }

    @Override
    public void setData(OrderDetailEntity data) {


        if (type.equals("1")){
            tvOrdernum.setText(data.getOrderNo());
            // Pay type codes 1 to 4 map to four fixed payment method labels; any other code leaves
            // the text as laid out.
            if (data.getPayType()==1){
                tvPayType.setText("支付宝");
            }else if (data.getPayType()==2){
                tvPayType.setText("微信");
            }else if (data.getPayType()==3){
                tvPayType.setText(" K 币");
            }else if (data.getPayType()==4){
                tvPayType.setText("银联");
            }
            tvOrderTime.setText(data.getCreateTime());
            // The pay time shown is the device clock at the moment the detail arrives, formatted
            // as year-month-day and 24-hour hours:minutes:seconds, not a time taken from the
            // order.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            tvPayTime.setText(simpleDateFormat.format(date));
            tvSure.setVisibility(View.GONE);
        }
    }
}
