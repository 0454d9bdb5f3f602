/*
 * Lets the user choose an after-sale service for one order and passes the choice on to the refund
 * form. initView reads orderNumber and type from the launching intent. initData asks the presenter
 * for the order detail, which comes back through loadOrderDetailSuccess to fill the goods header.
 * Either service row opens OrderApplyBackMoneyActivity with the order number, type and a
 * refund_type. When the detail cannot be loaded, a dialog is shown. Confirming it posts a
 * list-refresh event and closes the screen.
 */
package com.velvotra.order.tools.aftersale;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.velvotra.order.tools.applybackmoney.OrderApplyBackMoneyActivity;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.velvotra.utils.NewShopToCoustomerUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择售后服务类型
 */

public class OrderApplyAfterSaleActivity extends BaseMvpActivity<OrderApplyAfterSalePresenter> implements OrderApplyAfterSaleView, View.OnClickListener {

    ImageView goods_icon_img;
    TextView goods_name_tv;
    TextView goods_num_tv;
    TextView goods_spec_tv;
    /**
     * Holds the order while it is loaded. It is null before the response and after a failed load,
     * which the goods-image click checks.
     */
    NewShopOrderDetailBean now_data;
    RelativeLayout onlybackmoney_rl;
    RelativeLayout all_rl;
    TextView title_tv;
    RelativeLayout base_back_rl;
    private String orderNumber;
    private String type;
    @Override
    public void onClick(View view) {
        // A click goes on only when isFastClick returns true; any other click is dropped before
        // the id is checked.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if(view.getId()==R.id.base_back_rl){
            finish();
        }
        // 1. 仅退款 2. 退货退款
        else if (view.getId()==R.id.onlybackmoney_rl){
            // The only-refund row sends refund_type "0"; the row below sends "1". The other extras
            // are passed through as received.
            Bundle bundle=new Bundle();
            bundle.putString("orderNumber",orderNumber);
            bundle.putString("type",type);
            bundle.putString("refund_type","0");
            ActivityStartUtils.startActivityWithBundle(OrderApplyAfterSaleActivity.this, OrderApplyBackMoneyActivity.class,bundle);
        }
        else if(view.getId()==R.id.all_rl){
            Bundle bundle=new Bundle();
            bundle.putString("orderNumber",orderNumber);
            bundle.putString("type",type);
            bundle.putString("refund_type","1");
            ActivityStartUtils.startActivityWithBundle(OrderApplyAfterSaleActivity.this, OrderApplyBackMoneyActivity.class,bundle);
        }
        else if (view.getId()==R.id.goods_icon_img){
            // A tap before the detail arrives, or after a failed load, only shows a toast.
            if(now_data==null){
                ToastUtils.show("订单信息不存在");
                return;
            }
            // Opens the goods page using the loaded order's goods id.
            NewShopToCoustomerUtils.orderToShopInfo(OrderApplyAfterSaleActivity.this,now_data.getGoodsId());
        }
    }

    @Override
    protected OrderApplyAfterSalePresenter buildPresenter() {
        return new OrderApplyAfterSalePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_applyaftersale_layout;
    }

    @Override
    protected void initView() {
        // These extras are null if the launcher did not supply them; they are forwarded unchanged
        // to the presenter and the next screen.
        orderNumber=getIntent().getStringExtra("orderNumber");
        type=getIntent().getStringExtra("type");
        // initListener and initData both use these views, so this lookup has to run before them.
        goods_icon_img=findViewById(R.id.goods_icon_img);
        goods_name_tv=findViewById(R.id.goods_name_tv);
        goods_num_tv=findViewById(R.id.goods_num_tv);
        goods_spec_tv=findViewById(R.id.goods_spec_tv);
        onlybackmoney_rl=findViewById(R.id.onlybackmoney_rl);
        all_rl=findViewById(R.id.all_rl);
        title_tv=findViewById(R.id.title_tv);
        base_back_rl=findViewById(R.id.base_back_rl);
    }

    @Override
    protected void initListener() {
        base_back_rl.setOnClickListener(this);
        all_rl.setOnClickListener(this);
        goods_icon_img.setOnClickListener(this);
        onlybackmoney_rl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title_tv.setText("选择服务类型");
        //加载订单详情
        getPresenter().loadOrderDetail(orderNumber);
    }

    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean nowData) {
        // Clears the previous order first, so a failed reload also blocks the goods-image click.
        now_data=null;
        if(nowData!=null){
            now_data=nowData;
            GarneVioManager.image().loadCenterImage(goods_icon_img,nowData.getGoodsLogo());
            goods_name_tv.setText(nowData.getGoodsName());
            goods_spec_tv.setText(nowData.getKeyName());
            goods_num_tv.setText("x"+nowData.getGoodsNum());
        }else{
            // When a failure dialog is already on screen, a second failure does not open another.
            if(order_fail_dialog!=null&&order_fail_dialog.isShowing()){
                return;
            }
            order_fail_dialog=new TipsDialog(OrderApplyAfterSaleActivity.this);
            order_fail_dialog.showListener("温馨提示", "订单信息不存在","", "我知道了", 1,"","", new TipsDialog.TipsDialogListener() {
                // Cancel only closes the dialog and leaves the user on this screen, with the order
                // still missing.
                @Override
                public void cancelClick() {
                    order_fail_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    // Confirming asks order lists to refresh through
                    // OrderListChangeEvent("updateList") and then closes this screen.
                    order_fail_dialog.dismiss();
                    EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
                    finish();
                }
            });
        }
    }
    /**
     * Kept as a field so the showing check above can find the current dialog.
     */
    TipsDialog order_fail_dialog;
}
