/*
 * Shows an order's number and total, lets the user pick one payment method, and starts payment
 * through the presenter. The intent's type extra picks where the order comes from: 1 creates an
 * order from cart ids, 2 creates a direct-buy order, and any other value parses an existing order
 * from the orderInfo extra. Created orders come back through setData into orderNumEntity, while
 * existing ones live in orderEntity. The pay button, the Alipay handler and the EventBus result
 * handler each choose between the two by checking whether from is 3. Both outcomes open
 * PayResultActivity, and only success finishes this screen.
 */
package com.garnevio.ui.shop.payOrder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.ShopDialog;
import com.garnevio.entity.GetOrderEntity;
import com.garnevio.entity.OrderEntity;
import com.garnevio.entity.OrderNumEntity;
import com.garnevio.ui.shop.payResult.PayResultActivity;
import com.garnevio.wxapi.PayResult;

import java.text.DecimalFormat;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_pay_order)
public class PayOrderActivity extends BaseActivity<PayOrderPresenter> implements PayOrderView{

    protected TextView tvNum;
    protected TextView tvMoney;
    protected CheckBox btnZfb;
    protected CheckBox btnWx;
    protected TextView tv_sure;

    //0未选择、1支付宝、2微信、3快币
    private String type="0";
    private String data;//提交订单所需数据
    /**
     * Holds the intent's type extra. It decides the order source in initData and which entity
     * supplies the order id in every later step, so initView must set it before any of those run.
     */
    private String from;
    /**
     * Parsed from data in initView and read only by initData for sources 1 and 2.
     */
    private GetOrderEntity getOrderEntity;
    private OrderEntity orderEntity;//未支付订单数据
    private CheckBox btnKb;
    private String businessUserid;
    /**
     * specKey and specName are only forwarded to addOrderBuy. Because specKey is sent as
     * specKey+"", an absent extra goes out as the text null.
     */
    private String specKey;
    private String specName;

    /**
     * Registering here pairs with the unregister in onDestroy, so PayResult events are delivered
     * only while this screen exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread. Code 0 counts as success and finishes this screen. Any other code
     * opens the failure result but leaves this screen on the back stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(PayResult payResult){
        //微信支付结果
        if (payResult.getCode()==0){
            Intent intent=new Intent(PayOrderActivity.this, PayResultActivity.class);
            intent.putExtra("type","1");//成功
            // Existing orders (from 3) report their order number, while orders created here report
            // orderNumEntity's order id, so the two sources send different fields under the same
            // orderid key.
            if(from.equals("3")){
                intent.putExtra("orderid",orderEntity.getOrderNo());
            }else {
                intent.putExtra("orderid",orderNumEntity.getOrderId());
            }
            startActivity(intent);
            finish();
        } else {
            Intent intent=new Intent(PayOrderActivity.this, PayResultActivity.class);
            intent.putExtra("type","2");//失败
            if(from.equals("3")){
                intent.putExtra("orderid",orderEntity.getOrderNo());
            }else {
                intent.putExtra("orderid",orderNumEntity.getOrderId());
            }
            startActivity(intent);
        }
    }
    @Override
    protected PayOrderPresenter createPresenter() {
        return new PayOrderPresenter();
    }

    @Override
    protected void initView() {
        // All extras are read before the views are bound, because initData depends on from,
        // getOrderEntity, specKey, specName and businessUserid being set here.
        from=getIntent().getStringExtra("type");
        specKey=getIntent().getStringExtra("specKey");
        specName=getIntent().getStringExtra("specName");
        data=getIntent().getStringExtra("data");
        businessUserid=getIntent().getStringExtra("businessUserid");
        getOrderEntity=JSON.parseObject(data,GetOrderEntity.class);
        toolbar = findViewById(R.id.toolbar);
        tvNum=findViewById(R.id.tv_num);
        tvMoney=findViewById(R.id.tv_money);
        btnZfb=findViewById(R.id.btn_zfb);
        btnWx=findViewById(R.id.btn_wx);
        btnKb=findViewById(R.id.btn_kb);
        tv_sure=findViewById(R.id.tv_sure);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow and the hardware back key show the same confirm dialog, and only
        // a SURE choice finishes the screen. Returning true stops the default back handling.
        if (item.getItemId() == android.R.id.home) {
            //点击左上返回箭头
            ShopDialog.orderback(this, new DialogUtilsOld.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                    if(operation == DialogUtilsOld.Operation.SURE){
                        finish();
                    }
                }
            }).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //系统物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first key-down, so holding back shows the dialog
        // only once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            ShopDialog.orderback(this, new DialogUtilsOld.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                    if(operation == DialogUtilsOld.Operation.SURE){
                        finish();
                    }
                }
            }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListener() {
        // The three boxes act as a radio group: checking one unchecks the other two. Unchecking
        // fires the listener again, which is why the new type is set after the other boxes are
        // cleared. Example: with Alipay checked, tapping WeChat runs WeChat's listener, which
        // unchecks Alipay; Alipay's listener sets type to 0, and then WeChat's listener sets type
        // to 2.
        btnZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    btnWx.setChecked(false);
                    btnKb.setChecked(false);
                    type="1";
                }else {
                    type="0";
                }
            }
        });
        btnWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    btnZfb.setChecked(false);
                    btnKb.setChecked(false);
                    type="2";
                }else {
                    type="0";
                }
            }
        });
        btnKb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    btnWx.setChecked(false);
                    btnZfb.setChecked(false);
                    type="3";
                }else {
                    type="0";
                }
            }
        });
        // For source 3 the existing order number is paid. For the other sources nothing happens
        // until setData has stored orderNumEntity, so taps before the create-order reply are
        // ignored. type selects which presenter call runs and is also passed along as the payId.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按所选支付方式发起支付
                if(from.equals("3")){
                    if(type.equals("2")){
                        mPresenter.paywx(orderEntity.getOrderNo(),type);
                    }else if(type.equals("1")){
                        mPresenter.payzfb(orderEntity.getOrderNo(),type);
                    }else if(type.equals("3"))
                        mPresenter.paykb(orderEntity.getOrderNo(),type);
                    else {
                        XToastUtil.showToast("请选择支付方式");
                    }
                }else if(orderNumEntity!=null){
                    if(type.equals("2")){
                        mPresenter.paywx(orderNumEntity.getOrderNo(),type);
                    }else if(type.equals("1")){
                        mPresenter.payzfb(orderNumEntity.getOrderNo(),type);
                    }else if(type.equals("3"))
                        mPresenter.paykb(orderNumEntity.getOrderNo(),type);
                    else {
                        XToastUtil.showToast("请选择支付方式");
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
        // Sources 1 and 2 fill in the number and total later, in setData. The else branch fills
        // them in at once from the orderInfo extra.
        if(from.equals("1")){
            mPresenter.addOrder(getOrderEntity.getCarIds(),
                    getOrderEntity.getAddress(),
                    getOrderEntity.getConsignee(),
                    getOrderEntity.getPhoneNumber(),businessUserid);
        }else if(from.equals("2")){
            // Direct buy uses only the first goods entry's id and quantity, so getOrderGoodsDTOS
            // must hold at least one item.
            mPresenter.addOrderBuy(getOrderEntity.getOrderGoodsDTOS().get(0).getId()+"",
                    getOrderEntity.getOrderGoodsDTOS().get(0).getNum()+"",
                    specKey+"",
                    getOrderEntity.getAddress(),
                    getOrderEntity.getConsignee(),
                    getOrderEntity.getPhoneNumber(),businessUserid,
                    specName);
        }else {
            orderEntity=JSON.parseObject(getIntent().getStringExtra("orderInfo"),OrderEntity.class);
            tvNum.setText(orderEntity.getOrderNo());
            // The total is turned into text, parsed back, and shown with two decimals; for
            // example, 12.5 is shown as ￥12.50.
            double price=Double.parseDouble(orderEntity.getTotalMoney()+"");
            String totalMoney = new DecimalFormat("0.00").format(price);
            tvMoney.setText("￥"+totalMoney);
        }


    }
    /**
     * Set only by setData after an order is created. It stays null for source 3, and for the other
     * sources until the create reply arrives.
     */
    OrderNumEntity orderNumEntity;

    /**
     * The presenter calls this with the created order. getPrice must be numeric text, or
     * parseDouble throws a NumberFormatException.
     */
    @Override
    public void setData(OrderNumEntity orderNumEntity) {
        this.orderNumEntity=orderNumEntity;
        tvNum.setText(orderNumEntity.getOrderNo());
        double price=Double.parseDouble(orderNumEntity.getPrice());
        String totalMoney = new DecimalFormat("0.00").format(price);
        tvMoney.setText("￥"+totalMoney);
    }
    /**
     * 支付宝
     * @param data
     */
    @Override
    public void setPay(String data) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // then posted to mHandler as an SDK_PAY_FLAG message, so the result screen is started from
        // the handler's thread.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }
    /**
     * Tags the Alipay result message so handleMessage can tell it apart from any other message.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The Handler is built with the no-argument constructor while this activity is created, so
     * handleMessage runs on that thread's looper. The anonymous subclass holds a reference to the
     * activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();//同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为"9000"则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Same success and failure split as the EventBus handler: only success
                        // finishes this screen, and the orderid extra again depends on from.
                        Intent intent=new Intent(PayOrderActivity.this,PayResultActivity.class);
                        intent.putExtra("type","1");
                        if(from.equals("3")){
                            intent.putExtra("orderid",orderEntity.getOrderNo());
                        }else {
                            intent.putExtra("orderid",orderNumEntity.getOrderId());
                        }
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent=new Intent(PayOrderActivity.this,PayResultActivity.class);
                        intent.putExtra("type","2");
                        if(from.equals("3")){
                            intent.putExtra("orderid",orderEntity.getOrderNo());
                        }else {
                            intent.putExtra("orderid",orderNumEntity.getOrderId());
                        }
                        startActivity(intent);
                    }
                    break;
                }

                default:
                    break;
            }
        };
    };
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }



}
