/*
 * Runs a checkout screen that reads an order number, total and source from the launching intent,
 * lets the user pick one of three payment methods, and sends a pay request through the presenter.
 * The presenter answers through the view callbacks. paySuccess branches on the requested type and
 * the server's channel id to run the Alipay SDK on a worker thread, open the Alipay app by URI,
 * send a WeChat pay request, launch a WeChat mini program, or finish at once for the balance
 * method. A successful result reaches OrderPayFinish by one of three routes: a mHandler message,
 * the EquityPayResult event, or the status check started from the confirm panel. The fields
 * pay_type, transactionNo, openId and orderPayStatue are shared state, and each must be set before
 * the callback that reads it runs.
 */
package com.velvotra.cashier;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.garnevio.baselibrary.GarneVioManager;
import com.elvatra.yychat.entity.WxEntity;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.ui.WebActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.AppInstallJudgeUtils;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.BigDecimalUtil;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.garnevio.wxapi.EquityPayResult;
import com.garnevio.wxapi.PayResult;
import com.pelretix.changepwd.ChangeMoneyPswActivity;
import com.velvotra.R;
import com.velvotra.cashier.data.BlanceBean;
import com.velvotra.data.NewPayOrderBean;
import com.velvotra.data.RcResultBean;
import com.velvotra.data.WeChatPayBean;
import com.velvotra.groupworksave.groupworksavefoundsuccess.GroupWorkSaveFoundSuccessActivity;
import com.velvotra.order.NewShopOrderMainActivity;
import com.velvotra.payresult.OrderPayResultActivity;
import com.velvotra.sureorder.data.OrderPayToNetWork;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view and as the click listener for every row and button, and receives
 * the ShareSDK authorization callbacks used before a WeChat payment.
 */
public class CashierActivity extends BaseMvpActivity<CashierPresenter> implements CashierView, View.OnClickListener, PlatformActionListener {

    private RelativeLayout base_back_rl;
    private TextView title_tv;
    private LinearLayout cashier_ll;
    private TextView price_tv,pay_type_tv,balance_tv,rule_tv,confirm_pay_tv;
    private ImageView  kb_img,ali_pay_img,weChat_pay_img;
    private RelativeLayout kb_pay_rl,ali_pay_rl,weChat_pay_rl;
    private LinearLayout pay_confirm_ll;
    private TextView completed_tv,continue_tv,cancel_tv;

    /**
     * Starts at 3, so the balance method is selected until another row is tapped; its value is
     * sent as the pay type string in the Alipay and WeChat requests.
     */
    private int pay_type = 3;//1 支付宝支付 2 微信支付 3  kb支付
    private Dialog  pwd_dialog;
    private TipsDialog pwd_check_dialog,close_pay_dialog;
    /**
     * pay_order_nums, totalmoney and from come from the intent extras, transactionNo is set only
     * by the join_pay and world_pay Alipay branches, and openId is filled in by WeChat
     * authorization.
     */
    private String totalmoney,pay_order_nums,from,order_total_money,openId,transactionNo;
    /**
     * Becomes true once an external Alipay flow has started; after that both back paths close the
     * screen without asking for confirmation.
     */
    private boolean whetherPay = false;
    /**
     * The two message codes handled by mHandler: the Alipay SDK result and a finished WeChat
     * authorization.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int WECHAT_BIND_FLAG = 2;
    /**
     * Records which confirm-panel button started the last status check: 1 completed, 2 continue, 3
     * cancel. With 0, setCheckPayStus does nothing.
     */
    private int orderPayStatue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the EquityPayResult subscriber
        // receives events only while the activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected CashierPresenter buildPresenter() {
        return new CashierPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cashier_layout;
    }

    @Override
    protected void initListener() {
        base_back_rl.setOnClickListener(this);
        kb_pay_rl.setOnClickListener(this);
        ali_pay_rl.setOnClickListener(this);
        weChat_pay_rl.setOnClickListener(this);
        rule_tv.setOnClickListener(this);
        confirm_pay_tv.setOnClickListener(this);
        completed_tv.setOnClickListener(this);
        continue_tv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The extras must be present, and from must be non-null, because from is compared with
        // equals here and again in OrderPayFinish.
        Bundle bunde = getIntent().getExtras();
        pay_order_nums = bunde.getString("pay_order_nums");
        totalmoney = bunde.getString("totalmoney");
        from = bunde.getString("from");

        title_tv = (TextView)findViewById(R.id.title_tv);
        base_back_rl = (RelativeLayout)findViewById(R.id.base_back_rl);
        cashier_ll = (LinearLayout) findViewById(R.id.cashier_ll);
        price_tv = (TextView) findViewById(R.id.price_tv);
        pay_type_tv = (TextView) findViewById(R.id.pay_type_tv);
        kb_pay_rl = (RelativeLayout) findViewById(R.id.kb_pay_rl);
        balance_tv = (TextView) findViewById(R.id.balance_tv);
        kb_img = (ImageView) findViewById(R.id.kb_img);
        ali_pay_rl = (RelativeLayout)findViewById(R.id.ali_pay_rl);
        ali_pay_img = (ImageView) findViewById(R.id.ali_pay_img);
        weChat_pay_rl = (RelativeLayout)findViewById(R.id.weChat_pay_rl);
        weChat_pay_img = (ImageView) findViewById(R.id.weChat_pay_img);
        rule_tv =(TextView) findViewById(R.id.rule_tv);
        confirm_pay_tv = (TextView) findViewById(R.id.confirm_pay_tv);
        pay_confirm_ll = (LinearLayout) findViewById(R.id.pay_confirm_ll);
         completed_tv = (TextView) findViewById(R.id.completed_tv);;
         continue_tv = (TextView) findViewById(R.id.continue_tv);
         cancel_tv = (TextView) findViewById(R.id.cancel_tv);

        title_tv.setText("支付订单");
         // The total passes through BdUtils.getAddResult with "0". Its string form is the amount
         // shown, the amount passed to the password dialog, and the price sent to the result
         // screen.
         order_total_money = BdUtils.getAddResult(""+totalmoney,"0").toString();
        price_tv.setText(""+order_total_money);
        // "groupwork" is matched here, while OrderPayFinish checks the separate value
        // "groupWorkSave".
        if(from.equals("groupwork")){
            pay_type_tv.setText("超值拼团");
        }else {
            pay_type_tv.setText("商城购买");
        }
        // Underlines the rules label so it reads as a link; tapping it loads the agreement text.
        rule_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    protected void initData() {
        // Requests the balance at start; the presenter delivers it through setBlance.
        getPresenter().getBalance();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Drops the click when ClickFastUtils.isFastClick returns false, so rapid taps cannot send
        // duplicate requests.
        if(!ClickFastUtils.isFastClick()){
            return;
        }
        if(id == R.id.base_back_rl){
            // Behaves the same as the hardware back key in onKeyDown.
            if(whetherPay){
                finish();
            }else {
                closePayDialog();
            }

        }else if(id == R.id.kb_pay_rl){
            // Each method row shows only its own check mark and sets the matching pay_type.
            kb_img.setVisibility(View.VISIBLE);
            ali_pay_img.setVisibility(View.INVISIBLE);
            weChat_pay_img.setVisibility(View.INVISIBLE);
            pay_type = 3;
        }else if(id == R.id.ali_pay_rl){
            kb_img.setVisibility(View.INVISIBLE);
            ali_pay_img.setVisibility(View.VISIBLE);
            weChat_pay_img.setVisibility(View.INVISIBLE);
            pay_type = 1;
        }else if(id == R.id.weChat_pay_rl){
            kb_img.setVisibility(View.INVISIBLE);
            ali_pay_img.setVisibility(View.INVISIBLE);
            weChat_pay_img.setVisibility(View.VISIBLE);
            pay_type = 2;
        }else if(id == R.id.rule_tv){
            getPresenter().getagreement();
        }else if(id == R.id.confirm_pay_tv){
            // Alipay sends the request right away. WeChat first needs authorization, and its
            // request is sent later from mHandler with the openId. The balance method first checks
            // that a payment password exists.
            switch (pay_type){
                case 1:
                    OrderPayToNetWork alipay = new OrderPayToNetWork(pay_order_nums,""+pay_type,"2","");
                    getPresenter().payOrder(alipay);
                    break;
                case 2:
                    if(AppInstallJudgeUtils.isWeixinAvilible(getContext())){
                        authorizWeChat();
                    }else {
                        ToastUtils.show("请先安装微信或选择其他支付方式");
                    }

                    break;
                case 3:
                    getPresenter().checkHasPayPwd();
                    break;
            }
        }else if(id == R.id.completed_tv){
            // Each panel button sends the same status query for transactionNo and records its
            // choice, so setCheckPayStus can decide what to do with the answer.
            getPresenter().checkPayStatus(transactionNo);
            orderPayStatue = 1;
        }else if(id == R.id.continue_tv){
            getPresenter().checkPayStatus(transactionNo);
            orderPayStatue = 2;
        }else if(id == R.id.cancel_tv){
            getPresenter().checkPayStatus(transactionNo);
            orderPayStatue = 3;
        }

    }

    /**
     * Removes any still-valid authorization before calling authorize, so a fresh one runs. On
     * success, onComplete stores the openId and posts WECHAT_BIND_FLAG.
     */
    public void authorizWeChat() {
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        if (weChat.isAuthValid()) {
            weChat.removeAccount(true);
        }

        weChat.setPlatformActionListener(this); // 设置授权回调
        weChat.authorize();
    }


    @Override
    public void setDoc_content(String doc_content) {
        Bundle  bunde = new Bundle();
        bunde.putString("content",doc_content);
        bunde.putString("title","交易规则");
        ActivityStartUtils.startActivityWithBundle(this, WebActivity.class,bunde);
    }

    @Override
    public void setBlance(BlanceBean blanceBean) {
        // Shows the balance's kbMoney formatted to two decimal places.
        balance_tv.setText("(可用"+ BigDecimalUtil.getNumberByTwo(blanceBean.getKbMoney())+"K币)");
    }

    /**
     * Swaps the method picker for the confirm panel, whose buttons query the payment status after
     * an external Alipay flow.
     */
    private void changeLayout(){
        cashier_ll.setVisibility(View.GONE);
        pay_confirm_ll.setVisibility(View.VISIBLE);
    }

    /**
     * Empty data is ignored. The string is parsed as JSON only to be serialized again for Gson,
     * and malformed JSON is just printed, so no request is sent. packageValue is always the fixed
     * "Sign=WXPay".
     */
    public void showWeChatPay(String alipaydata){
        if (StrUtils.isEmpty(alipaydata)){
            return;
        }
        JSONObject jsonobject = null;
        try {
            jsonobject = new JSONObject(alipaydata);
            //调取微信支付
            Gson gson = new Gson();
            WxEntity data = gson.fromJson(jsonobject.toString(),
                    WxEntity.class);
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(CashierActivity.this, "YOUR_WECHAT_APP_ID"); //appid
            PayReq request = new PayReq();
            request.appId = data.getAppid();
            request.partnerId = data.getPartnerid();
            request.prepayId= data.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr= data.getNoncestr();
            request.timeStamp= data.getTimestamp();
            request.sign= data.getSign();
            iwxapi.sendReq(request);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showAlipay(final String json){
        if (StrUtils.isEmpty(json)){
            return;
        }
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread. The result map
        // is posted to mHandler and handled on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(((Activity) getContext()));
                Map<String, String> result = alipay.payV2(json, true);
                Log.i("msp", result.toString());
                Message message = new Message();
                message.what = SDK_PAY_FLAG;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        };
        //创建线程
        Thread payThread = new Thread(payRunnable);
        //启动线程
        payThread.start();
    }

    @Override
    public void paySuccess(OrderPayToNetWork toNetWork, NewPayOrderBean bean) {
        switch (toNetWork.getPayType()){
            case "1":
                String channelId = bean.getChannelId();
                // ali_pay hands the data to the Alipay SDK. join_pay and world_pay both put the
                // data into an alipays URI as the qrcode parameter and then show the confirm
                // panel, where the user checks the result by hand.
                if(channelId.equals("ali_pay")) {
                    showAlipay(bean.getPayInfo().getData());
                }else if (channelId.equals("join_pay")){
                    // Set before the install check, so back finishes without confirmation even if
                    // the Alipay app was not opened.
                    whetherPay = true;
                    transactionNo = bean.getTransactionNo();
                    if(AppInstallJudgeUtils.isAliPayInstalled(getContext())){
                        String url = "alipays://platformapi/startapp?saId=10000007&qrcode="+bean.getPayInfo().getData();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivityForResult(intent, 200);
                        changeLayout();
                    }else {
                        ToastUtils.show("请先安装支付宝或选择其他支付方式");
                    }

                }else if (channelId.equals("world_pay")){
                    whetherPay = true;
                    transactionNo = bean.getTransactionNo();
                    if(AppInstallJudgeUtils.isAliPayInstalled(getContext())){
                        String url = "alipays://platformapi/startapp?saId=10000007&qrcode="+bean.getPayInfo().getData();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivityForResult(intent, 200);
                        changeLayout();
                    }else {
                        ToastUtils.show("请先安装支付宝或选择其他支付方式");
                    }
                }
                break;
            case "2":
                String channelid = bean.getChannelId();
                // wx_pay is a native WeChat payment. join_pay reads a nested rc_Result JSON
                // string, parses it again to get the mini program id, and passes the raw string in
                // the path. world_pay opens one fixed mini program with the token and transaction
                // number.
                if(channelid.equals("wx_pay")){
                    showWeChatPay(bean.getPayInfo().getData());
                }else if(channelid.equals("join_pay")){
                    if (AppInstallJudgeUtils.isWeixinAvilible(getContext())) {
                        String data = bean.getPayInfo().getData();
                        Gson gson = new Gson();
                        WeChatPayBean weChatPayBean= gson.fromJson(data,WeChatPayBean.class);
                        RcResultBean rcResultBean = gson.fromJson(weChatPayBean.getRc_Result(),RcResultBean.class);
                        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = rcResultBean.getOriginal_id();  //小程序原始Id
                        req.path = "pages/payIndex/payIndex?rc_result="+weChatPayBean.getRc_Result();  //拉起的小程序的路径
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// //正式版:0，测试版:1，体验版:2
                        api.sendReq(req);
                    }else {
                        ToastUtils.show("请先安装微信或选择其他支付方式");
                    }
                }else if(channelid.equals("world_pay")){
                    if (AppInstallJudgeUtils.isWeixinAvilible(getContext())) {
                        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";  //小程序原始Id
                        req.path ="/pages/index/index?token="+ GarneVioManager.getToken() +"&orderId="+bean.getTransactionNo()+"&source=android";  //拉起的小程序的路径
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// //正式版:0，测试版:1，体验版:2
                        api.sendReq(req);
                    }else {
                        ToastUtils.show("请先安装微信或选择其他支付方式");
                    }

                }

                break;
            case "3":
                // A balance payment is complete once the server accepts it, so the result screen
                // opens straight away.
                OrderPayFinish();
                break;
        }
    }
    /**
     * 支付结果eventbus侦听
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(EquityPayResult result) {
        if (result.getCode() == 0) {
            OrderPayFinish();
        } else {
            ToastUtils.show("支付失败");
        }
    }

    /**
     * The groupWorkSave source forwards cooperateId and cooperateSign from the extras to its
     * success screen. Every other source shows a toast and opens the result screen, with type "1"
     * for groupwork and "0" otherwise. Both routes finish this activity.
     */
    public void OrderPayFinish(){
        if(from.equals("groupWorkSave")){
            String cooperateId = getIntent().getExtras().getString("cooperateId");
            int cooperateSign = getIntent().getExtras().getInt("cooperateSign");
            Bundle bundle = new Bundle();
            bundle.putString("cooperateId",cooperateId);
            bundle.putInt("cooperateSign",cooperateSign);
            ActivityStartUtils.startActivityWithBundle(getContext(), GroupWorkSaveFoundSuccessActivity.class,bundle);
        }else {
            ToastUtils.show("支付成功");
            Bundle bunde = new Bundle();
            bunde.putString("price",order_total_money);
            if(from.equals("groupwork")){
                bunde.putString("type","1");
            }else {
                bunde.putString("type","0");
            }
            ActivityStartUtils.startActivityWithBundle(this, OrderPayResultActivity.class,bunde);
        }
        finish();
    }

     @Override
     public void checkPwdSuccess(String boo) {
        if(!StrUtils.isEmpty(boo)){
            if(boo.equals("1")){
                showPwdDialog(""+order_total_money,pay_order_nums);
            }else {
                if(pwd_check_dialog != null && pwd_check_dialog.isShowing()){
                    pwd_check_dialog.dismiss();
                }
                pwd_check_dialog = new TipsDialog(CashierActivity.this);
                pwd_check_dialog.showListener("提示", "您还没有设置支付密码,是否前往设置?", "取消", "去设置", 2, "", "", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        pwd_check_dialog.dismiss();
                    }
                    @Override
                    public void sureClick() {
                        pwd_check_dialog.dismiss();
                        ActivityStartUtils.startActivity(CashierActivity.this, ChangeMoneyPswActivity.class);
                    }
                });
            }
        }else {
            ToastUtils.show("支付密码查询错误");
        }
     }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if(whetherPay){
                    finish();
                }else {
                    closePayDialog();
                }
                break;

            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Opens a dialog that cannot be cancelled, dismissing an earlier one first. When the password
     * view reports the entry is finished, the dialog closes and a balance payment, type "3", is
     * sent with the entered password.
     */
    public  void showPwdDialog(final String money, final String ordernums){
        if(pwd_dialog!= null && pwd_dialog.isShowing()){
            pwd_dialog.dismiss();
        }
        pwd_dialog = new Dialog(this, R.style.MyDialog);
        pwd_dialog.setCancelable(false);
        pwd_dialog.setCanceledOnTouchOutside(false);
        View views = View.inflate(this, R.layout.dialog_pwd_layout, null);
        ImageView dialog_close = (ImageView)views.findViewById(R.id.dialog_close);
        TextView tv_money = (TextView) views.findViewById(R.id.tv_money);
        final PayPsdInputView pwd_input = (PayPsdInputView)views.findViewById(R.id.pwd_input);
        // Clears ALT_FOCUSABLE_IM so the password view in this dialog can receive the soft
        // keyboard.
        pwd_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        pwd_input.requestFocus();
        // Forces the keyboard after a 50 ms delay on a timer thread, giving the show call at the
        // end of this method time to put the dialog on screen first.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //显示软键盘
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, 50);
        tv_money.setText("支付" + money + "元");
        // This id is looked up in com.garnevio.R rather than the app's own R class.
        LinearLayout find_pwd= (LinearLayout) views.findViewById(com.garnevio.R.id.find_pwd);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
            }
        });
        // Opens the password setup screen while leaving the dialog open behind it.
        find_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoft(pwd_input);
                ActivityStartUtils.startActivity(CashierActivity.this, ChangeMoneyPswActivity.class);
            }
        });
        pwd_input.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void inputFinished(String inputPsd) {
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
                OrderPayToNetWork kbpay = new OrderPayToNetWork(ordernums,"3","2",inputPsd);
                getPresenter().payOrder(kbpay);
            }
            // Only inputFinished is used; the compare callbacks are left empty.
            @Override
            public void onEqual(String psd) {
            }
            @Override
            public void onDifference(String oldPsd, String newPsd) {
            }
        });
        Window window = pwd_dialog.getWindow();
        window.setContentView(views);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixes the width at 268 dp converted to pixels and wraps the height.
        // SOFT_INPUT_ADJUST_NOTHING keeps the dialog in place when the keyboard opens.
        lp.width =  XScreenUtils.dip2px(getContext(),268);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        pwd_dialog.show();
    }

    //隐藏软键盘
    private void hideSoft(View view){
        // Focuses the view first, then hides the keyboard using that view's window token.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        openId  = platform.getDb().getUserId();
        Message msg = new Message();
        msg.what = WECHAT_BIND_FLAG;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
    /**
     * Created along with the activity on the main thread, so both results below are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the map from payV2, posted by showAlipay's worker thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        OrderPayFinish();
                    } else {
                        Toast.makeText(CashierActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case WECHAT_BIND_FLAG:
                    // Unlike the other requests, this one adds the openId obtained from
                    // authorization as a fifth argument.
                    OrderPayToNetWork wxpay = new OrderPayToNetWork(pay_order_nums,""+pay_type,"2","",openId);
                    getPresenter().payOrder(wxpay);
                    break;
            }
        }
    };

    /**
     * Returns early if the dialog is already showing, so repeated back presses do not stack
     * dialogs. cancelClick leaves the screen, while sureClick only closes the dialog and stays on
     * checkout.
     */
    public void closePayDialog(){
        if(close_pay_dialog != null && close_pay_dialog.isShowing()){
            return;
        }
        close_pay_dialog = new TipsDialog(CashierActivity.this);
        close_pay_dialog.showListener("提示", "是否放弃本次付款?", "确认离开", "继续付款", 2, "", "", new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                close_pay_dialog.dismiss();
                finish();
            }
            @Override
            public void sureClick() {
                close_pay_dialog.dismiss();
            }
        });
    }

    @Override
    public void setCheckPayStus(Boolean status) {
        switch (orderPayStatue){
            case 1:
                if(status){
                    OrderPayFinish();
                }else {
                    ToastUtils.show("尚未查询到支付结果，稍后再试！");
                }
                break;
            case 2:
                if(status){
                    OrderPayFinish();
                }else {
                    OrderPayToNetWork wxpay = new OrderPayToNetWork(pay_order_nums,""+pay_type,"2","");
                         getPresenter().payOrder(wxpay);
                }
                break;
            case 3:
                if(status){
                    OrderPayFinish();
                }else {
                    ActivityStartUtils.startActivity(this, NewShopOrderMainActivity.class);
                    finish();
                }
                break;
        }
    }
}
