/*
 * Shows the orders found for a search term passed in the intent, and handles the actions that the
 * order rows raise. Rows post OrderResultEvent on EventBus. The subscriber turns delete and cancel
 * requests into confirmation dialogs and presenter calls, and turns a pay request into a bottom
 * payment popup. The popup stores the chosen pay code, the summed total and the comma-joined order
 * numbers in fields. checkPwdSuccess reads those fields later, when the presenter reports whether
 * a payment password exists. After a delete or cancel succeeds, the activity posts
 * OrderListChangeEvent and reloads the list.
 */
package com.garnevio.ui.okshop.order.search.result;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.okshop.order.fragment.data.CancleOrderToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.garnevio.ui.okshop.order.search.result.data.OrderResultEvent;
import com.garnevio.ui.okshop.order.search.result.data.TestEvent;
import com.garnevio.ui.okshop.sureorder.data.OrderCreatSuccessBean;
import com.garnevio.ui.okshop.sureorder.data.OrderPayToNetWork;
import com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity;
import com.garnevio.utils.BdUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotation supplies the layout, so the subclass never sets its content view itself; the view
 * lookups in initView depend on that layout's ids.
 */
@YContentView(R.layout.activity_ordersearchresult_layout)
public class OrderSearchResultActivity extends BaseActivity<OrderSearchResultPresenter> implements OrderSearchResultView {

    @Override
    protected OrderSearchResultPresenter createPresenter() {
        return new OrderSearchResultPresenter();
    }
    TextView search_tv;
    RelativeLayout back_rl;
    XRecyclerView xRecyclerView;
    private String search;
    @Override
    protected void initView() {
        // A missing or empty "search" extra is normalised to an empty string, so the presenter
        // always gets a non-null term.
        search=getIntent().getStringExtra("search");
        if (StringUtils.isEmpty(search)){
            search="";
        }
        search_tv=findViewById(R.id.search_tv);
        back_rl=findViewById(R.id.back_rl);
        search_tv.setOnClickListener(this);
        back_rl.setOnClickListener(this);
        xRecyclerView=findViewById(R.id.xRecyclerView);
        // The list gets a vertical LinearLayoutManager, rows are rendered by OrderSearchHolder,
        // and a DefaultNobleHolder is built from an icon and a message; onAttachedToRecyclerView
        // is invoked by hand on the adapter after binding.
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().bindHolder(new OrderSearchHolder());
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.shopcar_icon_404, "购物车空空如也~"));
    }

    @Override
    protected void initListener() {
        // initView runs before the presenter exists: the term is handed over here
        mPresenter.setSearch(search);
        // The first load starts here, so the results appear without any user action; deleteSuccess
        // and cancleOrderSuccess call the same method to refresh.
        mPresenter.LoadData();
    }

    @Override
    protected void initData() {

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate and is undone in onDestroy, so the bus stops
        // delivering to this activity once it is destroyed.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.back_rl:
                this.finish();
                break;
            // Clicking the search text posts a TestEvent with an empty payload; this activity also
            // subscribes to it in onTest, which only writes a log line.
            case R.id.search_tv:
                TestEvent testEvent=new TestEvent("");
                EventBus.getDefault().post(testEvent);
                break;
        }
    }
    /**
     * Runs on the main thread because every branch touches dialogs or views; the event type string
     * selects the action, and unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToolsToDo(OrderResultEvent event) {
        if (event != null) {
            if (event.getType().equals("deleteorder")) {
                //删除订单
                if (delete_order_dialog!=null&&delete_order_dialog.isShowing()){
                    return;
                }
                delete_order_dialog=new TipsDialog(OrderSearchResultActivity.this);
                delete_order_dialog.showListener("温馨提示", "订单删除后无法恢复,确定删除?", "取消", "确定", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        delete_order_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        delete_order_dialog.dismiss();
                        //进行删除操作
                        OrderDeleteToNetWork orderDeleteToNetWork=new OrderDeleteToNetWork(event.getOrderId());
                        mPresenter.deleteOrder(orderDeleteToNetWork);
                    }
                });
            }else if (event.getType().equals("cancleorder")){
                if (cancle_order_dialog!=null&&cancle_order_dialog.isShowing()){
                    return;
                }
                cancle_order_dialog=new TipsDialog(OrderSearchResultActivity.this);
                cancle_order_dialog.showListener("温馨提示", "是否确认取消该订单?", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        cancle_order_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        cancle_order_dialog.dismiss();
                        // The cancel request sends the event's order id with an empty second
                        // argument.
                        CancleOrderToNetWork cancleOrderToNetWork=new CancleOrderToNetWork(event.getOrderId(),"");
                        mPresenter.cancleOrder(cancleOrderToNetWork);
                    }
                });
            }else if (event.getType().equals("payorder")){
                // A single row payment is wrapped as a one-element list so it goes through the
                // same payForGoods path that can total several orders.
                List<OrderCreatSuccessBean> orderCreatSuccessBeanList=new ArrayList<>();
                if (event != null){
                    OrderCreatSuccessBean orderCreatSuccessBean=new OrderCreatSuccessBean();
                    orderCreatSuccessBean.setOrderNo(event.getOrderNumber());
                    orderCreatSuccessBean.setTotalMoney(event.getPayMoney());
                    orderCreatSuccessBeanList.add(orderCreatSuccessBean);
                    payForGoods(orderCreatSuccessBeanList);
                }
            }
        }
    }
    /**
     * Gives callers of the view interface the list widget that this activity set up in initView.
     */
    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }
    /**
     * Shared payment state: pay_type holds the selected method code, while order_total_money and
     * pay_order_nums are filled by payForGoods and read again when the password check returns.
     */
    private PopupWindow mPopWindow;
    private int pay_type=3;
    String order_total_money="";
    String pay_order_nums="";
    /**
     * Builds and shows the payment popup for the given orders. It needs a non-null list, and each
     * bean's total must be acceptable to BdUtils.getAddResult.
     */
    public void payForGoods(List<OrderCreatSuccessBean> orderCreatSuccessBeans){
        // pay_type is a field that outlives earlier popups, so it is reset here to the code that
        // matches the default label set further down.
        pay_type=3;
        View popView= LayoutInflater.from(this).inflate(R.layout.dialog_newshop_goodspay_layout,null);
        // The last argument makes the popup focusable, and outside touches do not dismiss it, so
        // it closes only through the close confirmation.
        mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true );
        mPopWindow.setContentView(popView);
        mPopWindow.setOutsideTouchable(false);
        ImageView pay_close_img=popView.findViewById(R.id.pay_close_img);
        TextView pay_title_tv=popView.findViewById(R.id.pay_title_tv);
        TextView pay_money_tv=popView.findViewById(R.id.pay_money_tv);
        TextView pay_msg_type_tv=popView.findViewById(R.id.pay_msg_type_tv);
        TextView pay_way_type_tv=popView.findViewById(R.id.pay_way_type_tv);
        Button pay_do_btn=popView.findViewById(R.id.pay_do_btn);
        RelativeLayout pay_show_rl=popView.findViewById(R.id.pay_show_rl);
        RelativeLayout pay_check_way_rl=popView.findViewById(R.id.pay_check_way_rl);
        RelativeLayout check_yinlian_rl=popView.findViewById(R.id.check_yinlian_rl);
        RelativeLayout check_alipay_rl=popView.findViewById(R.id.check_alipay_rl);
        RelativeLayout check_wechat_rl=popView.findViewById(R.id.check_wechat_rl);
        RelativeLayout check_kb_rl=popView.findViewById(R.id.check_kb_rl);
        ImageView pay_back_img=popView.findViewById(R.id.pay_back_img);
        ImageView unionpay_check_img=popView.findViewById(R.id.unionpay_check_img);
        ImageView alipay_check_img=popView.findViewById(R.id.alipay_check_img);
        ImageView wechat_check_img=popView.findViewById(R.id.wechat_check_img);
        ImageView kb_check_img=popView.findViewById(R.id.kb_check_img);
        TextView pay_role_tv=popView.findViewById(R.id.pay_role_tv);
        //点击事件
        check_yinlian_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type=5;
                unionpay_check_img.setVisibility(View.VISIBLE);
                alipay_check_img.setVisibility(View.GONE);
                wechat_check_img.setVisibility(View.GONE);
                kb_check_img.setVisibility(View.GONE);
                pay_way_type_tv.setText("银联支付");
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_way_rl.setVisibility(View.GONE);
            }
        });
        check_alipay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type=1;
                unionpay_check_img.setVisibility(View.GONE);
                alipay_check_img.setVisibility(View.VISIBLE);
                wechat_check_img.setVisibility(View.GONE);
                kb_check_img.setVisibility(View.GONE);
                pay_way_type_tv.setText("支付宝支付");
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_way_rl.setVisibility(View.GONE);
            }
        });
        check_wechat_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type=2;
                unionpay_check_img.setVisibility(View.GONE);
                alipay_check_img.setVisibility(View.GONE);
                wechat_check_img.setVisibility(View.VISIBLE);
                kb_check_img.setVisibility(View.GONE);
                pay_way_type_tv.setText("微信支付");
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_way_rl.setVisibility(View.GONE);
            }
        });
        check_kb_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type=3;
                unionpay_check_img.setVisibility(View.GONE);
                alipay_check_img.setVisibility(View.GONE);
                wechat_check_img.setVisibility(View.GONE);
                kb_check_img.setVisibility(View.VISIBLE);
                pay_way_type_tv.setText("K币支付");
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_way_rl.setVisibility(View.GONE);
            }
        });
        //查看协议
        pay_role_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getagreement();
            }
        });
        final RelativeLayout pay_show_rl_final=pay_show_rl;
        final RelativeLayout pay_check_way_rl_final=pay_check_way_rl;
        final ImageView pay_back_img_final=pay_back_img;
        // Initial state: the detail panel is shown, the chooser is hidden, and the label matches
        // pay_type 3.
        pay_show_rl_final.setVisibility(View.VISIBLE);
        pay_check_way_rl_final.setVisibility(View.GONE);
        pay_title_tv.setText("付款详情");
        pay_msg_type_tv.setText("充值");
        pay_way_type_tv.setText("K币支付");
        // Opening the chooser redraws the check marks from the current pay_type, so the last
        // choice stays marked when the panel is reopened.
        pay_way_type_tv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进入选择界面
                        pay_show_rl_final.setVisibility(View.INVISIBLE);
                        pay_check_way_rl_final.setVisibility(View.VISIBLE);
                        switch (pay_type){
                            case 5:
                                unionpay_check_img.setVisibility(View.VISIBLE);
                                alipay_check_img.setVisibility(View.GONE);
                                wechat_check_img.setVisibility(View.GONE);
                                kb_check_img.setVisibility(View.GONE);
                                break;
                            case 1:
                                unionpay_check_img.setVisibility(View.GONE);
                                alipay_check_img.setVisibility(View.VISIBLE);
                                wechat_check_img.setVisibility(View.GONE);
                                kb_check_img.setVisibility(View.GONE);
                                break;
                            case 2:
                                unionpay_check_img.setVisibility(View.GONE);
                                alipay_check_img.setVisibility(View.GONE);
                                wechat_check_img.setVisibility(View.VISIBLE);
                                kb_check_img.setVisibility(View.GONE);
                                break;
                            case 3:
                                unionpay_check_img.setVisibility(View.GONE);
                                alipay_check_img.setVisibility(View.GONE);
                                wechat_check_img.setVisibility(View.GONE);
                                kb_check_img.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
        );
        // The back arrow only swaps the panels back and leaves pay_type as it was.
        pay_back_img_final.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回付款详情界面
                pay_show_rl_final.setVisibility(View.VISIBLE);
                pay_check_way_rl_final.setVisibility(View.GONE);
            }
        });
        //计算总金额
        StringBuffer order_nums=new StringBuffer();
        double all_money=0d;
        for (int i = 0; i < orderCreatSuccessBeans.size(); i++) {
            OrderCreatSuccessBean orderCreatSuccessBean=orderCreatSuccessBeans.get(i);
            // Each total is passed through BdUtils.getAddResult with "0" and converted to double
            // before it is added, so the running sum is a plain double.
            all_money+= BdUtils.getAddResult(orderCreatSuccessBean.getTotalMoney(),"0").doubleValue();
            order_nums.append(orderCreatSuccessBean.getOrderNo());
            if (i!=orderCreatSuccessBeans.size()-1){
                order_nums.append(",");
            }
        }
        // The double sum is converted back through BdUtils to form the display string; the same
        // string is later shown in the password dialog.
        order_total_money=BdUtils.getAddResult(all_money+"","0").toString();
        pay_order_nums=order_nums.toString();
        SpannableString spannableString = new SpannableString(order_total_money + "元");
        // The span covers only the last character, the unit "元", and draws it at 40% size; for a
        // text "20元" that is index 2 up to 3.
        spannableString.setSpan(new RelativeSizeSpan(0.4f),
                spannableString.length()-1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        pay_money_tv.setText(spannableString);
        //点击关闭
        pay_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否弹出
                if (close_pay_dialog!=null&&close_pay_dialog.isShowing()){
                    return;
                }
                close_pay_dialog=new TipsDialog(OrderSearchResultActivity.this);
                close_pay_dialog.showListener("提示", "是否放弃本次付款?", "取消", "继续付款", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        // Only cancelClick dismisses the payment popup as well; sureClick closes
                        // just the question, so payment can continue.
                        close_pay_dialog.dismiss();
                        mPopWindow.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        close_pay_dialog.dismiss();
                    }
                });

            }
        });
        //走支付流程
        pay_do_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 1 and 2 send the payment at once with an empty password. Code 3 first asks
                // the presenter whether a payment password exists, and the answer arrives in
                // checkPwdSuccess. Any other code does nothing on this button.
                switch (pay_type){
                    case 1:
                        //去支付
                        OrderPayToNetWork orderPayToNetWork=new OrderPayToNetWork(pay_order_nums,pay_type+"","2","");
                        mPresenter.payOrder(orderPayToNetWork);
                        break;
                    case 2:
                        //去支付
                        OrderPayToNetWork orderPayToNetWork1=new OrderPayToNetWork(pay_order_nums,pay_type+"","2","");
                        mPresenter.payOrder(orderPayToNetWork1);
                        break;
                    case 3:
                        //去支付,查询是否设置了支付密码，如果没设置，去设置
                        mPresenter.checkHasPayPwd();
                        break;
                    default:
                        break;
                }
            }
        });
        // Whichever way the popup closes, the window's alpha goes back to fully opaque, undoing
        // the dimming applied just before it is shown.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        View parentView = LayoutInflater.from(this).inflate(R.layout.activity_newshop_sureorder_layout, null);
        // The window is dimmed before the popup appears. The popup is anchored at the bottom of a
        // freshly inflated layout view.
        darkenBackground(0.5f);
        mPopWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Sets the alpha of the whole activity window: 0.5 while the popup is open and 1 after it
     * closes. FLAG_DIM_BEHIND is added on both calls.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
    private Dialog pwd_dialog;
    /**
     * A dialog that is still showing is dismissed and replaced, so only one password dialog exists
     * at a time. The money string is display text only, and order_nums is what gets sent.
     */
    public void showPwdDialog(String money_str, final String order_nums) {
        if (pwd_dialog!=null&&pwd_dialog.isShowing()){
            pwd_dialog.dismiss();
        }
        pwd_dialog=new Dialog(mContext, R.style.MyDialog);
        // The dialog cannot be cancelled by back or an outside touch, so it closes only through
        // the close icon or a finished password entry; the find-password link opens another screen
        // without dismissing it.
        pwd_dialog.setCancelable(false);
        pwd_dialog.setCanceledOnTouchOutside(false);
        View inflate = View.inflate(mContext, R.layout.dialog_pwd_layout, null);
        ImageView dialog_close = inflate.findViewById(R.id.dialog_close);
        TextView tv_money = inflate.findViewById(R.id.tv_money);
        PayPsdInputView pwd_input = inflate.findViewById(R.id.pwd_input);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's password field receive input from the
        // soft keyboard.
        pwd_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final InputMethodManager imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        pwd_input.requestFocus();
        // The keyboard is forced open 50 ms later from a Timer thread, after the focus request
        // above, so it appears without the user tapping the field.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
            }
        },50);
        tv_money.setText("支付"+money_str+"元");
        LinearLayout find_pwd_layout = inflate.findViewById(R.id.find_pwd);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()){
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
            }
        });//找回支付密码
        find_pwd_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()){
                    hideSoft(pwd_input);
                }
                Intent intent = new Intent(OrderSearchResultActivity.this, ChangeMoneyPswActivity.class);
                startActivity(intent);
            }
        });//常规输入密码方式
        pwd_input.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }

            // Once every digit is entered, the keyboard is hidden and the dialog closed, and the
            // payment is sent with code "3" and the typed password.
            @Override
            public void inputFinished(final String inputPsd) {
                //输入完毕后，自动隐藏键盘
                if (imm.isActive()){
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
                OrderPayToNetWork orderPayToNetWork=new OrderPayToNetWork(order_nums,"3","2",inputPsd);
                mPresenter.payOrder(orderPayToNetWork);
            }
        });
        Window window = pwd_dialog.getWindow();
        window.setContentView(inflate);
        //设置窗口得大小
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is fixed at 268 dp wide, converted to pixels, and keeps its wrapped height.
        // With SOFT_INPUT_ADJUST_NOTHING it does not move when the keyboard opens.
        lp.width = XScreenUtils.dip2px(mContext, 268);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        pwd_dialog.show();
    }
    /**
     * Focus is requested first so the view has a window token; that token is then used to hide the
     * keyboard.
     */
    private void hideSoft(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }
    TipsDialog cancle_order_dialog;
    TipsDialog delete_order_dialog;
    TipsDialog close_pay_dialog;
    //检查支付密码
    TipsDialog pwd_check_dialog;
    /**
     * The presenter's answer to checkHasPayPwd. "1" opens the password dialog with the stored
     * total and order numbers. Any other non-empty value offers to open the payment-password
     * screen. A null or empty value only shows an error toast.
     */
    @Override
    public void checkPwdSuccess(String msg) {
        if (!StringUtils.isEmpty(msg)){
            if (msg.equals("1")){
                // The dialog relies on payForGoods having run first; otherwise order_total_money
                // and pay_order_nums still hold their empty initial values.
                showPwdDialog(""+order_total_money,pay_order_nums);
            }else {
                // An earlier prompt that is still showing is dismissed before a new one is
                // created, so at most one of these prompts is visible.
                if (pwd_check_dialog!=null&&pwd_check_dialog.isShowing()){
                    pwd_check_dialog.dismiss();
                }
                pwd_check_dialog=new TipsDialog(this);
                pwd_check_dialog.showListener("提示", "您还没有设置支付密码,是否前往设置?", "取消", "去设置", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        pwd_check_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        pwd_check_dialog.dismiss();
                        Intent intent = new Intent(OrderSearchResultActivity.this, ChangeMoneyPswActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }else {
            XToastUtil.showToast("支付密码查询错误");
        }
    }

    /**
     * Receives document text and opens it in WebActivity under the title "交易规则", passing the
     * content as an intent extra.
     */
    @Override
    public void setDoc_content(String doc_content) {
        Intent intent=new Intent(this, WebActivity.class);
        intent.putExtra("content",doc_content);
        intent.putExtra("title","交易规则");
        startActivity(intent);
    }

    @Override
    public void paySuccess(OrderPayToNetWork orderPayToNetWork,String type) {

    }

    /**
     * Other screens showing order lists are told to refresh through the "updateList" event, and
     * this search list is then reloaded from the presenter.
     */
    @Override
    public void deleteSuccess() {
        //发送信号，改变界面状态
        OrderListChangeEvent orderChangeEvent=new OrderListChangeEvent("updateList");
        EventBus.getDefault().post(orderChangeEvent);
        mPresenter.LoadData();
    }

    @Override
    public void cancleOrderSuccess() {
        //发送信号，改变界面状态
        OrderListChangeEvent orderChangeEvent=new OrderListChangeEvent("updateList");
        EventBus.getDefault().post(orderChangeEvent);
        mPresenter.LoadData();
    }

    @Override
    public void sureGetSuccess() {

    }
    /**
     * Subscribes to the TestEvent that the search text posts, and only writes a log line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTest(TestEvent testEvent) {
        Log.i("测试触发","orderSearch");
    }
}
