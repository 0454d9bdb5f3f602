/*
 * Shows one order's details and offers the one follow-up action its status allows. The order id
 * arrives as the "id" extra, and the detail is requested again on every onResume, so returning
 * from the payment, after-sale or appeal screens refreshes the page. setData and setLogistics are
 * the view callbacks that receive the loaded data. setData maps the numeric order type to a status
 * text, to the visibility of the refund, review, cancel and pay-time views, and to the label of
 * the operation button. onClick then picks that button's action by comparing its label, so the
 * strings written in setData and tested in onClick must stay identical.
 */
package com.garnevio.ui.my.shop.orderDetail;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.garnevio.R;
import com.garnevio.adapter.OrderAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.OrderDetailEntity;
import com.garnevio.entity.OrderEntity;
import com.garnevio.entity.TracesInfoEntity;
import com.garnevio.ui.my.shop.ApplyPostSale.ApplyPostSaleActivity;
import com.garnevio.ui.my.shop.logistics.LogisticsActivity;
import com.garnevio.ui.my.shop.orderAppeal.OrderApplealActivity;
import com.garnevio.ui.shop.payOrder.PayOrderActivity;
import com.garnevio.utils.TimeUtils;
import com.garnevio.widget.ListViewForScrollView;

import java.util.List;

@YContentView(R.layout.activity_order_detail)
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView,View.OnClickListener {


    protected ListViewForScrollView listView;
    protected TextView tvPsfs;
    protected TextView tvPhone;
    protected TextView tvAddress;
    protected TextView tvNum;
    protected TextView tvTime;
    protected TextView tvPaytype;
    protected TextView btnRight;
    protected LinearLayout llRefund;
    protected LinearLayout llEvl;
    protected TextView tvRefundMoney;
    protected TextView tv_cancle;
    protected TextView tv_all;
    protected TextView tvTotlePrice;
    /**
     * Replaced by a new adapter on every setData call.
     */
    OrderAdapter orderAdapter;
    protected TextView tvBecause;
    protected TextView tvRefundTime;
    protected TextView tvYunf;
    protected TextView tv_evaluation;
    /**
     * Five rating icons; setData gives a leading run of them the filled background according to
     * the order's level.
     */
    protected ImageView img1;
    protected ImageView img2;
    protected ImageView img3;
    protected ImageView img4;
    protected ImageView img5;
    /**
     * Order id from the "id" extra. It is the only key passed to the presenter, both for loading
     * the detail and for the cancel button's delect call.
     */
    private String id;
    private String type;
    private TextView tvOrderType;
    private TextView tvTypeContent;
    private TextView tvLogistics;

    /**
     * Last order received by setData, read by the logistics and operation click handlers; it is
     * null until the first load arrives.
     */
    private OrderDetailEntity orderDetailEntity;

    /**
     * Single action button whose label determines the action; onClick dispatches on that text.
     */
    private TextView tvOrderOperation;
    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected void initView() {
        // A missing "id" extra leaves id null, and it is still passed to orderDetail in onResume.
        id = getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("type");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_evaluation  = (TextView) findViewById(R.id.tv_evaluation);
        listView = (ListViewForScrollView) findViewById(R.id.list_view);
        tvYunf = (TextView) findViewById(R.id.tv_yunf);
        tvTotlePrice = (TextView) findViewById(R.id.tv_totle_price);
        tvPsfs = (TextView) findViewById(R.id.tv_psfs);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvPaytype = (TextView) findViewById(R.id.tv_paytype);
        tvRefundMoney = (TextView) findViewById(R.id.tv_refund_money);
        tvBecause = (TextView) findViewById(R.id.tv_because);
        tvRefundTime = (TextView) findViewById(R.id.tv_refund_time);
        img1=(ImageView)findViewById(R.id.img_1);
        img1.setOnClickListener(this);
        img2=(ImageView)findViewById(R.id.img_2);
        img2.setOnClickListener(this);
        img3=(ImageView)findViewById(R.id.img_3);
        img3.setOnClickListener(this);
        img4=(ImageView)findViewById(R.id.img_4);
        img4.setOnClickListener(this);
        img5=(ImageView)findViewById(R.id.img_5);
        img5.setOnClickListener(this);
        btnRight = (TextView) findViewById(R.id.btn_right);
        llRefund = (LinearLayout) findViewById(R.id.ll_refund);
        llEvl = (LinearLayout) findViewById(R.id.ll_evl);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(this);
        //订单类型
        tvOrderType = (TextView) findViewById(R.id.tv_order_type);
        tvTypeContent = (TextView) findViewById(R.id.tv_type_content);
        //物流信息
        tvLogistics = (TextView) findViewById(R.id.tv_logistics);
        tvOrderOperation = (TextView) findViewById(R.id.tv_order_operation);
        tvPayTime = (TextView) findViewById(R.id.tv_pay_time);
        // Only the cancel, logistics, operation and rating views get click listeners, all set
        // here; initListener adds none.
        tvLogistics.setOnClickListener(this);
        tvOrderOperation.setOnClickListener(this);
    }
    private TextView tvPayTime;
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData fetches the detail again each time the screen
        // returns to the foreground, e.g. after PayOrderActivity or OrderApplealActivity closes.
        mPresenter.orderDetail(id);
    }

    @Override
    public void setData(OrderDetailEntity orderDetailEntity) {
        this.orderDetailEntity=orderDetailEntity;
        tvYunf.setText("(含运费:￥" + orderDetailEntity.getExpress() + ")");
        // A fresh adapter is built for each load, so the list shows the latest goods list. The
        // item count comes from that list's size, e.g. 3 goods give "共3件商品   合计：".
        orderAdapter = new OrderAdapter(this,orderDetailEntity.getOrderGoodsDTOS());
        listView.setAdapter(orderAdapter);
        tv_all.setText("共" + orderDetailEntity.getOrderGoodsDTOS().size() + "件商品   合计：");
        tvTotlePrice.setText("￥" + orderDetailEntity.getTotalMoney());
        tvPsfs.setText("收货人：" + orderDetailEntity.getConsignee());
        tvPhone.setText("联系电话：" + orderDetailEntity.getPhoneNumber());
        tvAddress.setText("收货地址：" + orderDetailEntity.getAddress());
        // Status branch: each type from 0 to 12 sets the headline and hint text, and any other
        // value leaves both unchanged. Only the views named in a branch are touched, so other
        // views keep their layout default or the state from an earlier load.
        if(orderDetailEntity.getOrderType()==0){
            tvOrderType.setText("待付款");
            tvTypeContent.setText("逾期未付款，订单将自动取消");
            tvPaytype.setVisibility(View.GONE);
            tv_cancle.setVisibility(View.GONE);

        }else if(orderDetailEntity.getOrderType()==1){
            tvOrderType.setText("待发货");
            tvTypeContent.setText("等待商家发货中");
            tv_cancle.setVisibility(View.GONE);

        }else if(orderDetailEntity.getOrderType()==2){
            tvOrderType.setText("待收货");
            tvTypeContent.setText("逾期未收货，订单将自动确认收货");
            tv_cancle.setVisibility(View.GONE);
        }else if(orderDetailEntity.getOrderType()==3){
            tvOrderType.setText("待评论");
            tvTypeContent.setText("");
        }else if(orderDetailEntity.getOrderType()==4){
            tvOrderType.setText("交易成功");
            tvTypeContent.setText("");
            llEvl.setVisibility(View.VISIBLE);
            //更新时间起 14 天后不再显示操作按钮
            long longFromString=TimeUtils.getLongFromString(orderDetailEntity.getUpdateTime());
            // Fourteen days is 14 × 86,400,000 = 1,209,600,000 ms, which still fits in an int
            // before being added to the long timestamp.
            long sss=longFromString+86400000*14;
            long currentTime=System.currentTimeMillis();
            if(currentTime>sss){
                tvOrderOperation.setVisibility(View.GONE);
            }else{
                tvOrderOperation.setVisibility(View.VISIBLE);
            }
        }else if(orderDetailEntity.getOrderType()==5){
            tvOrderType.setText("已关闭");
            tvTypeContent.setText("");
        }else if(orderDetailEntity.getOrderType()==6){
            tvOrderType.setText("退款中");
            tvTypeContent.setText("");
            tv_cancle.setVisibility(View.GONE);
            // Refund-related types show the refund block. Types 6, 8, 10 and 11 also hide the
            // refund time line, while type 7 leaves it showing.
            llRefund.setVisibility(View.VISIBLE);
            tvRefundTime.setVisibility(View.GONE);
        }else if(orderDetailEntity.getOrderType()==7){
            llRefund.setVisibility(View.VISIBLE);
            tvOrderType.setText("已退款");
            tvTypeContent.setText("");
            llRefund.setVisibility(View.VISIBLE);
        }else if(orderDetailEntity.getOrderType()==8){
            tvOrderType.setText("退款失败");
            tvTypeContent.setText("");
            llRefund.setVisibility(View.VISIBLE);
            tvRefundTime.setVisibility(View.GONE);
            Long updateLong=TimeUtils.getLongFromString(orderDetailEntity.getUpdateTime());
            long currentTime=System.currentTimeMillis();
            tvOrderOperation.setVisibility(View.GONE);
        }else if(orderDetailEntity.getOrderType()==9){
            tvOrderType.setText("已分佣");
            tvTypeContent.setText("");
            llRefund.setVisibility(View.GONE);
            tvRefundTime.setVisibility(View.GONE);
        }else if(orderDetailEntity.getOrderType()==10){
            tvOrderType.setText("申诉中");
            tvTypeContent.setText("");
            llRefund.setVisibility(View.VISIBLE);
            tvRefundTime.setVisibility(View.GONE);
        }else if(orderDetailEntity.getOrderType()==11){
            tvOrderType.setText("申诉失败");
            tvTypeContent.setText("");
            llRefund.setVisibility(View.VISIBLE);
            tvRefundTime.setVisibility(View.GONE);
        }else if(orderDetailEntity.getOrderType()==12){
            tvOrderType.setText("已结算");
            tvTypeContent.setText("");
            llRefund.setVisibility(View.GONE);
            tvRefundTime.setVisibility(View.GONE);
            tvOrderOperation.setVisibility(View.GONE);
        }

        // Types 0 and 1 get the placeholder text that onClick treats as having no tracking, which
        // blocks opening LogisticsActivity. Other types keep their existing label until
        // setLogistics replaces it.
        if(this.orderDetailEntity.getOrderType()==1 || this.orderDetailEntity.getOrderType()==0){
            tvLogistics.setText("暂无物流信息");

        }

        // This second pass sets the operation button after the status branch, so where both set
        // its visibility this one wins. It gives labels for types 0, 1, 6, 10 and 11 and hides the
        // button for 2 to 5, 7 and 8. Types 9 and 12 keep what the first pass left.
        if(orderDetailEntity.getOrderType()==0){
            // Only "立即支付", "申请售后" and "申述" are matched in onClick. "等待商家处理", "申述中" and "申述失败" have
            // no handler, so tapping them does nothing.
            tvOrderOperation.setText("立即支付");
        }else if(orderDetailEntity.getOrderType()==1){
            tvOrderOperation.setText("申请售后");
        }else if(orderDetailEntity.getOrderType()>1 && orderDetailEntity.getOrderType()<5){
            tvOrderOperation.setVisibility(View.GONE);
        }else if(orderDetailEntity.getOrderType()==5 || orderDetailEntity.getOrderType()==7){
            tvOrderOperation.setVisibility(View.GONE);
        }else if(orderDetailEntity.getOrderType()==6){
            tvOrderOperation.setText("等待商家处理");
        }else if(orderDetailEntity.getOrderType()==8){
            tvOrderOperation.setText("申述");
            tvOrderOperation.setVisibility(View.GONE);
        }else if(orderDetailEntity.getOrderType()==10){
            tvOrderOperation.setText("申述中");
        }else if(orderDetailEntity.getOrderType()==11){
            tvOrderOperation.setText("申述失败");
        }

        // Only type 8 produces this status text, so this hides the cancel view for that type.
        if(tvOrderType.getText().toString().contains("退款失败")){
            tv_cancle.setVisibility(View.GONE);
        }
        tv_evaluation.setText("评价内容:"+orderDetailEntity.getContext());
        tvNum.setText("订单编号：" + orderDetailEntity.getOrderNo());
        tvTime.setText("下单时间：" + orderDetailEntity.getCreateTime());

        //待支付无支付时间
        if(orderDetailEntity.getOrderType()!=0){
            // Even when the order type is not 0, the pay-time row stays hidden if the entity's pay
            // time is empty.
            if(!StringUtils.isEmpty(orderDetailEntity.getPayTime())){
                tvPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText("支付时间："+orderDetailEntity.getPayTime());
            }else{
                tvPayTime.setVisibility(View.GONE);

            }
        }else {
            tvPayTime.setVisibility(View.GONE);
        }

        // Pay types 1 to 5 map to a payment method name; any other value leaves the label's
        // previous or layout text.
        if (orderDetailEntity.getPayType() == 1) {
            tvPaytype.setText("支付方式：支付宝");
        } else if (orderDetailEntity.getPayType() == 2) {
            tvPaytype.setText("支付方式：微信");
        } else if(orderDetailEntity.getPayType() == 3){
            tvPaytype.setText("支付方式：K 币");
        }else if(orderDetailEntity.getPayType() == 4){
            tvPaytype.setText("支付方式：IOS内购");
        }else if(orderDetailEntity.getPayType() == 5){
            tvPaytype.setText("支付方式：银联");
        }



        // The refund amount shown is the order total. The refund fields are filled for every type
        // but are visible only where a branch above showed llRefund.
        tvRefundMoney.setText("退款金额：￥" + orderDetailEntity.getTotalMoney());
        tvBecause.setText("退款原因：" + orderDetailEntity.getReason());
        tvRefundTime.setText("退款时间：" + orderDetailEntity.getRefundTime());
        // Above 0 and below 1.1 fills one icon, between 1.1 and 2.1 two, between 2.1 and 3.1
        // three, and between 3.1 and 4.1 four; any value outside these open ranges reaches the
        // last branch, which fills all five. For example, a level of 3.0 fills three icons. Icons
        // are only ever set here and never cleared.
        if (orderDetailEntity.getLevel() > 0 && orderDetailEntity.getLevel() < 1.1) {
            img1.setBackgroundResource(R.mipmap.ic_xin);

        } else if (orderDetailEntity.getLevel() > 1.1 && orderDetailEntity.getLevel() < 2.1) {
            img1.setBackgroundResource(R.mipmap.ic_xin);
            img2.setBackgroundResource(R.mipmap.ic_xin);
        } else if (orderDetailEntity.getLevel() > 2.1 && orderDetailEntity.getLevel() < 3.1) {

            img1.setBackgroundResource(R.mipmap.ic_xin);
            img2.setBackgroundResource(R.mipmap.ic_xin);
            img3.setBackgroundResource(R.mipmap.ic_xin);
        } else if (orderDetailEntity.getLevel() > 3.1 && orderDetailEntity.getLevel() < 4.1) {

            img1.setBackgroundResource(R.mipmap.ic_xin);
            img2.setBackgroundResource(R.mipmap.ic_xin);
            img3.setBackgroundResource(R.mipmap.ic_xin);
            img4.setBackgroundResource(R.mipmap.ic_xin);
        } else {

            img1.setBackgroundResource(R.mipmap.ic_xin);
            img2.setBackgroundResource(R.mipmap.ic_xin);
            img3.setBackgroundResource(R.mipmap.ic_xin);
            img4.setBackgroundResource(R.mipmap.ic_xin);
            img5.setBackgroundResource(R.mipmap.ic_xin);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            // Cancel passes the order id to the presenter's delect, with no confirmation step in
            // this class.
            mPresenter.delect(id);

        }else if(v.getId() == R.id.tv_logistics){
            // The placeholder text from setData is the only guard. Once setLogistics has written a
            // trace, a tap opens LogisticsActivity with the order number, not the id, under "id"
            // and an int type of 1.
            if(tvLogistics.getText().toString().equals("暂无物流信息")){
                return;
            }
            Intent intent=new Intent(this, LogisticsActivity.class);
            intent.putExtra("id",orderDetailEntity.getOrderNo());
            intent.putExtra("type",1);
            startActivity(intent);
        }else if(v.getId() == R.id.tv_order_operation){
            if(tvOrderOperation.getText().toString().equals("申请售后")){
                //申请售后
                Intent intent=new Intent(this, ApplyPostSaleActivity.class);
                // After-sale receives both the id and the whole entity as "data", so
                // OrderDetailEntity must be Parcelable or Serializable for this putExtra to
                // compile. The "type" extra is 1 for order type 1, 2 for order type 2, and absent
                // otherwise.
                intent.putExtra("id",orderDetailEntity.getId());
                intent.putExtra("data",orderDetailEntity);
                if(orderDetailEntity.getOrderType()==1){//待发货
                    intent.putExtra("type",1);
                }else if(orderDetailEntity.getOrderType()==2){
                    intent.putExtra("type",2);
                }
                startActivity(intent);
            }else if(tvOrderOperation.getText().toString().equals("立即支付")){
                //立即支付
                Intent intent=new Intent(mContext, PayOrderActivity.class);
                // Payment receives a new OrderEntity carrying only the order number and total,
                // serialised with fastjson under "orderInfo". The "type" extra is the string "3",
                // so the receiver must read it as a string.
                OrderEntity orderEntity=new OrderEntity();
                orderEntity.setOrderNo(orderDetailEntity.getOrderNo());
                orderEntity.setTotalMoney(orderDetailEntity.getTotalMoney());
                intent.putExtra("orderInfo", JSON.toJSONString(orderEntity));
                intent.putExtra("type","3");
                mContext.startActivity(intent);
            }else if(tvOrderOperation.getText().toString().equals("申述")){
                //申述
                Intent intent=new Intent(this, OrderApplealActivity.class);
                intent.putExtra("orderNo",orderDetailEntity.getOrderNo());
                // The appeal screen reads "money" with getDoubleExtra and falls back to 0 when it
                // cannot find a double there.
                intent.putExtra("money",orderDetailEntity.getTotalMoney());
                startActivity(intent);
            }
        }
    }

    @Override
    public void setLogistics(List<TracesInfoEntity> recordsEntityList) {
        // An empty trace list leaves the label unchanged. Otherwise the first entry's
        // accept-station text replaces it, which also lifts the placeholder guard in onClick.
        if (recordsEntityList.size()==0){

        }else{
            String content= recordsEntityList.get(0).getAcceptStation();
            tvLogistics.setText(content);
        }
    }

}
