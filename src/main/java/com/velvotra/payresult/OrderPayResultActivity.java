/*
 * Confirmation screen after an order payment. It reads "price" and "type" from the intent and
 * shows the price with a small currency symbol and a larger amount. It toggles the group-buy
 * shortcut and hint text on type, and broadcasts an order-list refresh event. Each button either
 * closes the screen or opens the order list or the group-buy list, and then closes this screen.
 */
package com.velvotra.payresult;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.ui.activity.BaseActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.velvotra.R;
import com.velvotra.order.NewShopOrderMainActivity;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.velvotra.piecegroup.mypiecegroup.MyPieceGroupActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品订单支付完成
 */
public class OrderPayResultActivity extends BaseActivity implements View.OnClickListener {

    TextView orderpayresult_price_tv;
    TextView to_order_list_activity;
    RelativeLayout base_back_rl;
    TextView title_tv;
    TextView to_groupworklist_tv;
    private String price;
    private String type;
    TextView tips_tv;

    @Override
    protected int getLayout() {
        return R.layout.activity_orderpayresult_layout;
    }

    @Override
    protected void initView() {
        price = getIntent().getStringExtra("price");
        type =  getIntent().getStringExtra("type");
        // An empty price becomes "" so the SpannableString below gets a non-null value; the
        // display then shows only "¥".
        if (StrUtils.isEmpty(price)){
            price = "";
        }

        if (StrUtils.isEmpty(type)){
            // Type defaults to "0", the plain-order case checked in initListener.
            type = "0";
        }

        orderpayresult_price_tv = findViewById(R.id.orderpayresult_price_tv);
        to_order_list_activity = findViewById(R.id.to_order_list_activity);
        base_back_rl = findViewById(R.id.base_back_rl);
        title_tv = findViewById(R.id.title_tv);
        to_groupworklist_tv = findViewById(R.id.to_groupworklist_tv);
        tips_tv = findViewById(R.id.tips_tv);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        SpannableString yuan = new SpannableString("¥");
        // A relative size of 1 keeps the symbol at the view's base text size.
        yuan.setSpan(new RelativeSizeSpan(1),0,yuan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.append(yuan);
        SpannableString integer = new SpannableString(price);
        // Only the amount is enlarged; "99.00" is drawn at 1.8 times the symbol's size.
        integer.setSpan(new RelativeSizeSpan(1.8f),0,integer.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.append(integer);
        orderpayresult_price_tv.setText(spannableString);
        // Posted while the view is built, so subscribers get an "updateList" event each time this
        // screen is created.
        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
    }

    @Override
    protected void initListener() {
        base_back_rl.setOnClickListener(this);
        to_order_list_activity.setOnClickListener(this);
        // Compared as a string: "0" hides the group-buy button, while any other value, such as
        // "1", shows it with the longer hint.
        if (type.equals("0")){
            to_groupworklist_tv.setVisibility(View.GONE);
            tips_tv.setText("您可在“我的-我的订单”中查看详情");
        }else{
            to_groupworklist_tv.setVisibility(View.VISIBLE);
            tips_tv.setText("您可在“我的拼团”中查看拼团详情，也可在“我的-我的订单”中查看订单详情");
        }
        // The listener is always attached, but a GONE view receives no clicks.
        to_groupworklist_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title_tv.setText("支付结果");
    }

    @Override
    public void onClick(View v) {
        if (!ClickFastUtils.isFastClick()){
            return;
        }
        if (v.getId() == R.id.base_back_rl){
            finish();
        }else if (v.getId() == R.id.to_order_list_activity){
            ActivityStartUtils.startActivity(this, NewShopOrderMainActivity.class);
            // Finishing after the start keeps Back from returning to this result screen.
            finish();
        }else if (v.getId() == R.id.to_groupworklist_tv){
            ActivityStartUtils.startActivity(this, MyPieceGroupActivity.class);
            finish();
        }
    }
}
