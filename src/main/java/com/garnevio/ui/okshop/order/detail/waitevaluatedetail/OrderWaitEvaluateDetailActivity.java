/*
 * Shows the detail page of a shop order that is either awaiting a review or already reviewed, with
 * a bottom toolbar chosen from the "type" extra and a grid of hot goods under the order header.
 * initView reads the intent extras and wires the toolbar. initListener then asks the presenter to
 * start paging the goods list and to fetch the order detail. The fetched bean is stored in
 * now_data, and every toolbar action needs it. Results flow back through loadOrderDetailSuccess
 * and deleteSuccess. The activity stays subscribed to EventBus from onCreate until onDestroy, so
 * any order-list change event closes it.
 */
package com.garnevio.ui.okshop.order.detail.waitevaluatedetail;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.ui.okshop.home.OkShopHomeHotGoodsHolder;
import com.garnevio.ui.okshop.order.NewShopAllOrderListActivity;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.garnevio.ui.okshop.order.tools.aftersale.OrderApplyAfterSaleActivity;
import com.garnevio.ui.okshop.order.tools.comment.OrderDoCommentActivity;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.utils.ScrollSpeedGridLayLayoutManger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout comes from the YContentView annotation rather than from an explicit setContentView
 * call here.
 */
@YContentView(R.layout.activity_order_waitevaluatedetail_layout)
public class OrderWaitEvaluateDetailActivity extends BaseActivity<OrderWaitEvaluateDetailPresenter> implements OrderWaitEvaluateDetailView {

    XRecyclerView xRecyclerView;
    private String type;
    private OrderWaitEvaluateDetailTopHolder topHolder;

    RelativeLayout waitpj_tools_rl;
    TextView waitpj_pj_tv,waitpj_applyaftersale_tv,finishpj_applyaftersale_tv,waitpj_buyagain_tv;

    RelativeLayout finishpj_tools_rl;
    TextView finishpj_delete_tv,finishpj_buyagain_tv;

    /**
     * Order detail from the last successful fetch. It stays null until loadOrderDetailSuccess
     * runs, so onClick ignores taps before then.
     */
    private NewShopOrderDetailBean now_data;
    private String orderNo;

    private String canAfterSale;
    private String isSpike;

    /**
     * Registers with EventBus so that onEvaluteSuccess can receive OrderListChangeEvent. The
     * matching unregister in onDestroy stops events reaching a destroyed activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the page on any non-null OrderListChangeEvent, whatever its content. That includes
     * events posted elsewhere once a review is submitted, and the events this activity posts
     * itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluteSuccess(OrderListChangeEvent e){
        if (e != null){
            finish();
        }
    }

    @Override
    protected OrderWaitEvaluateDetailPresenter createPresenter() {
        return new OrderWaitEvaluateDetailPresenter();
    }

    /**
     * Each extra falls back to a default when missing or empty. type becomes "1" (awaiting
     * review), canAfterSale becomes "0" (button hidden) and isSpike becomes "0" (buy-again shown).
     * orderNo becomes "", so the later equals checks never run on null.
     */
    @Override
    protected void initView() {

        type = getIntent().getStringExtra("type");
        if (StringUtils.isEmpty(type)){
            type = "1";
        }

        orderNo = getIntent().getStringExtra("orderNo");
        if (StringUtils.isEmpty(orderNo)){
            orderNo = "";
        }

        canAfterSale = getIntent().getStringExtra("canAfterSale");
        if (StringUtils.isEmpty(canAfterSale)){
            canAfterSale = "0";
        }

        isSpike = getIntent().getStringExtra("isSpike");
        if (StringUtils.isEmpty(isSpike)){
            isSpike = "0";
        }

        //待评价
        waitpj_tools_rl = (RelativeLayout) findViewById(R.id.waitpj_tools_rl);

        waitpj_pj_tv = (TextView) findViewById(R.id.waitpj_pj_tv);
        waitpj_applyaftersale_tv = (TextView) findViewById(R.id.waitpj_applyaftersale_tv);
        finishpj_applyaftersale_tv = (TextView) findViewById(R.id.finishpj_applyaftersale_tv);

        waitpj_buyagain_tv = (TextView) findViewById(R.id.waitpj_buyagain_tv);


        //已评价的
        finishpj_tools_rl = (RelativeLayout) findViewById(R.id.finishpj_tools_rl);

        finishpj_delete_tv = (TextView) findViewById(R.id.finishpj_delete_tv);
        finishpj_buyagain_tv = (TextView) findViewById(R.id.finishpj_buyagain_tv);

        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
        // The adapter starts with an empty list at slot 0 for the order header.
        // loadOrderDetailSuccess later replaces it with the fetched bean.
        List<Object> list = new ArrayList<>();
        topHolder = new OrderWaitEvaluateDetailTopHolder(type);
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.getAdapter().bindHolder(topHolder,2);
        xRecyclerView.getAdapter().bindHolder(new OkShopHomeHotGoodsHolder());
        // This grid manager with two columns replaces the linear one set above, and it is the
        // manager the list ends up using.
        xRecyclerView.getRecyclerView().setLayoutManager(new ScrollSpeedGridLayLayoutManger(mContext, 2));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getAdapter().setData(0, list);


        // Only "1" selects the awaiting-review toolbar. Any other type value shows the reviewed
        // toolbar with delete, buy-again and after-sale buttons. Only the buttons of the visible
        // toolbar get click listeners.
        if (type.equals("1")){
            waitpj_tools_rl.setVisibility(View.VISIBLE);
            finishpj_tools_rl.setVisibility(View.GONE);

            waitpj_pj_tv.setOnClickListener(this);
            waitpj_applyaftersale_tv.setOnClickListener(this);
            waitpj_buyagain_tv.setOnClickListener(this);

            if (canAfterSale.equals("0")){
                waitpj_applyaftersale_tv.setVisibility(View.GONE);
            }else {
                waitpj_applyaftersale_tv.setVisibility(View.VISIBLE);
            }

            if (isSpike.equals("0")){
                waitpj_buyagain_tv.setVisibility(View.VISIBLE);
            }else {
                waitpj_buyagain_tv.setVisibility(View.GONE);
            }

        }else {
            waitpj_tools_rl.setVisibility(View.GONE);
            finishpj_tools_rl.setVisibility(View.VISIBLE);

            finishpj_delete_tv.setOnClickListener(this);
            finishpj_buyagain_tv.setOnClickListener(this);
            finishpj_applyaftersale_tv.setOnClickListener(this);

            if (isSpike.equals("0")){
                finishpj_buyagain_tv.setVisibility(View.VISIBLE);
            }else {
                finishpj_buyagain_tv.setVisibility(View.GONE);
            }

            if (canAfterSale.equals("0")){
                finishpj_applyaftersale_tv.setVisibility(View.GONE);
            }else {
                finishpj_applyaftersale_tv.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Taps do nothing until the order detail has loaded. After that, a tap goes through only when
     * OnClickUtils.isFastClick() returns true. Both buy-again buttons share one handler, and so do
     * both after-sale buttons.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (now_data == null){
            return;
        }

        if (!OnClickUtils.isFastClick()){
            return;
        }

        switch (v.getId()){
            case R.id.waitpj_buyagain_tv:
            case R.id.finishpj_buyagain_tv:
                buyAgain();
                break;
            case R.id.waitpj_pj_tv:
                gotoPj();
                break;
            case R.id.finishpj_delete_tv:
                deleleOder();
                break;
            case R.id.waitpj_applyaftersale_tv:
            case R.id.finishpj_applyaftersale_tv:
                applyafterSale();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * LoadData needs xRecyclerView, so it relies on initView having assigned it before this runs.
     * The detail request uses the orderNo extra, which may be an empty string.
     */
    @Override
    protected void initListener() {
        mPresenter.LoadData();
        mPresenter.getOrderDetail(orderNo);
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    public void gotoPj(){
        //跳转评价的页面
        if (now_data != null){
            Intent intent = new Intent(OrderWaitEvaluateDetailActivity.this, OrderDoCommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderNo",now_data.getOrderNo());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    TipsDialog delete_order_dialog;
    /**
     * A second tap while the dialog is showing is ignored, so only one dialog exists at a time.
     * The order is deleted only through sureClick, using the id from now_data rather than the
     * order number.
     */
    public void deleleOder(){
        if (now_data == null){
            return;
        }

        if (delete_order_dialog != null && delete_order_dialog.isShowing()){
            return;
        }

        delete_order_dialog = new TipsDialog(OrderWaitEvaluateDetailActivity.this);
        delete_order_dialog.showListener("温馨提示", "订单删除后无法恢复,确定删除?", "取消", "确定", 2, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                delete_order_dialog.dismiss();
            }

            @Override
            public void sureClick() {
                delete_order_dialog.dismiss();
                OrderDeleteToNetWork data = new OrderDeleteToNetWork(now_data.getId());
                mPresenter.deleteOrder(data);
            }
        });
    }

    /**
     * Opens the goods detail page for the order's goods id, so the user can buy the same item
     * again.
     */
    public void buyAgain(){
        if (now_data != null){
            Intent intent = new Intent(mContext, ShopGoodsDetailInfoActivity.class);
            Bundle b = new Bundle();
            b.putString("goodsId", now_data.getGoodsId());
            intent.putExtras(b);
            mContext.startActivity(intent);
        }
    }

    /**
     * The after-sale page receives the order number under "orderNumber" and the fixed type
     * "waitpj" for both toolbars. It reads now_data without a null check because onClick has
     * already guarded it.
     */
    public void applyafterSale(){
        // 申请售后
        Intent intent = new Intent(OrderWaitEvaluateDetailActivity.this, OrderApplyAfterSaleActivity.class);
        Bundle b = new Bundle();
        b.putString("orderNumber", now_data.getOrderNo());
        b.putString("type","waitpj");
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean data) {
        if (data != null) {
            now_data =  data;

            // The page expects order type "3" and an evaluate status equal to the type extra. For
            // example, with type "1", an order of type "3" whose evaluate status is "2" fails the
            // check. In that case the user is told the order has changed, and confirming posts an
            // "updateList" event and closes the page.
            if (!now_data.getOrderType().equals("3")||(now_data.getOrderType().equals("3") && !now_data.getEvaluateStatus().equals(type))){
                //订单类型或评价状态已改变,提示刷新列表
                if (order_fail_dialog != null && order_fail_dialog.isShowing()){
                    // When the warning dialog is already showing, this return also skips the
                    // header refresh below.
                    return;
                }

                order_fail_dialog = new TipsDialog(OrderWaitEvaluateDetailActivity.this);
                order_fail_dialog.showListener("温馨提示", "该订单已发生改变,请刷新订单列表", "", "我知道了", 1, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        order_fail_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        order_fail_dialog.dismiss();
                        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
                        finish();
                    }
                });
            }

            // The fetched bean becomes the single item of adapter slot 0, and item 0 is redrawn to
            // show it.
            List<Object> list = new ArrayList<>();
            list.add(now_data);
            xRecyclerView.getAdapter().setData(0,list);
            xRecyclerView.getAdapter().notifyItemChanged(0);

        }
    }

    TipsDialog order_fail_dialog;

    @Override
    public void deleteSuccess() {
        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
        startActivity(new Intent(OrderWaitEvaluateDetailActivity.this, NewShopAllOrderListActivity.class));
        finish();
    }
}
