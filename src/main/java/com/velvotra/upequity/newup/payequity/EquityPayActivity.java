/*
 * Checkout screen for buying an equity package. It shows the product passed in the intent, lets
 * the user pick one of three payment methods (payType 1, 2, or the default 3), collects the
 * recipient's name, phone and address, and shows or changes the inviter. For payType 3 it first
 * asks the server whether a payment password exists, then collects the password in a dialog and
 * checks it before the presenter places the order; the other types go straight to the presenter.
 * Alipay order strings arrive through setPay and run on a worker thread that reports to mHandler,
 * while other payment results arrive as EquityPayResult events over EventBus.
 */
package com.velvotra.upequity.newup.payequity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alipay.sdk.app.PayTask;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.MatchUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.garnevio.wxapi.EquityPayResult;
import com.garnevio.wxapi.PayResult;
import com.pelretix.changepwd.ChangeMoneyPswActivity;
import com.velvotra.R;
import com.velvotra.api.ShopApi;
import com.velvotra.newteam.NewTeamActivity;
import com.garnevio.entity.EquityIdListEntity;
import com.garnevio.ui.shop.EquityPay.data.EquitySuperEntity;
import com.garnevio.ui.okshop.OpenEquitySuccessEvent;
import com.garnevio.entity.SuperiorUser;

import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EquityPayActivity extends BaseMvpActivity<EquityPayPresenter> implements EquityPayView, View.OnClickListener {

    /**
     * Message.what tag for an Alipay result posted from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private EditText edName;
    private EditText edPhone;
    private EditText edAddress;
    private TextView tv_superior;
    private ImageView imType;
    private TextView tvGoodsName;
    private TextView tvPrice;

    private RelativeLayout btn_kb;
    private RelativeLayout btn_zfb;
    private RelativeLayout btn_wx;
    private ImageView img_kb;
    private ImageView img_zfb;
    private ImageView img_wx;
    private TextView tvSure;
    private int type;

    /**
     * Selected payment method. Values 1 and 2 order through the presenter directly, 3 goes through
     * the payment-password check first, and the field starts at 3.
     */
    private int payType = 3;
    /**
     * Product being bought, read from the "listDate" extra. initData and the submit path
     * dereference it, so the extra must be present.
     */
    private EquityIdListEntity mDate;
    private TextView title_tv;
    private RelativeLayout base_back_rl;
    private LinearLayout recommend_user_ll;
    private TextView recommend_user_tv;
    private TextView recommend_user_number_tv;
    /**
     * Goods id string from the "goodsIds" extra, passed unchanged with every order request; it is
     * null if the caller left the extra out.
     */
    private String goodsIds;

    @Override
    protected EquityPayPresenter buildPresenter() {
        return new EquityPayPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets the EquityPayResult subscriber receive results. It pairs with the
        // unregister in onDestroy so EventBus stops holding the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_equitypay_layout;
    }

    @Override
    protected void initView() {
        type = 2;

        mDate = (EquityIdListEntity) getIntent().getSerializableExtra("listDate");
        goodsIds = getIntent().getStringExtra("goodsIds");

        title_tv = findViewById(R.id.title_tv);
        base_back_rl = findViewById(R.id.base_back_rl);
        btn_kb = findViewById(R.id.btn_kb);
        btn_zfb = findViewById(R.id.btn_zfb);
        btn_wx = findViewById(R.id.btn_wx);

        img_kb = findViewById(R.id.img_kb);
        img_zfb = findViewById(R.id.img_zfb);
        img_wx = findViewById(R.id.img_wx);

        edName = findViewById(R.id.ed_name);
        edPhone = findViewById(R.id.ed_phone);
        edAddress = findViewById(R.id.ed_address);
        imType = findViewById(R.id.im_type);

        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvPrice = findViewById(R.id.tv_price);
        tvSure = findViewById(R.id.tv_sure);

        recommend_user_tv = findViewById(R.id.recommend_user_tv);
        recommend_user_ll = findViewById(R.id.recommend_user_ll);
        tv_superior = findViewById(R.id.tv_superior);
        imType.setImageDrawable(getApplicationContext().getResources().getDrawable(R.mipmap.kaidianzhu));
    }

    @Override
    protected void initListener() {
        btn_zfb.setOnClickListener(this);
        btn_wx.setOnClickListener(this);
        btn_kb.setOnClickListener(this);

        tvSure.setOnClickListener(this);

        tv_superior.setOnClickListener(this);
        base_back_rl.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        title_tv.setText("结算");
        tvGoodsName.setText(mDate.getProductName());
        tvPrice.setText("¥"+mDate.getPrice());

        // Requests the current inviter through the presenter, which fills the recommend line.
        getPresenter().getSuperUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(EquityPayResult payResult){
        if (payResult.getCode()==0){//支付成功
            ToastUtils.show("支付成功");
            finisiPay();
        }else{
            ToastUtils.show("支付失败");
        }
    }
    @Override
    public void setPay(final String data) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(EquityPayActivity.this);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());

                // The what tag lets handleMessage recognise this result, and the result map
                // travels in obj to be cast back there.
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

    @Override
    public View getTvSuer() {
        return tvSure;
    }

    @Override
    public void getSuperSuccess(EquitySuperEntity equitySuperEntity) {
        // A null entity, or a missing IM number or parent name, shows the no-inviter text.
        // Otherwise the line reads name(number); for example, name A with number 12345 becomes
        // "A(12345)".
        if (equitySuperEntity == null || StrUtils.isEmpty(equitySuperEntity.getImNumber()) ||
                StrUtils.isEmpty(equitySuperEntity.getParentName())) {
            recommend_user_tv.setText("您没有邀请人");
        } else {
            recommend_user_tv.setText(equitySuperEntity.getParentName() + "(" + equitySuperEntity.getImNumber() + ")");
        }
    }

    @Override
    public void kbPaySuccess(String s) {
        // Success is recognised only by the exact message text 支付成功. Any other string is just
        // toasted and the screen stays open. On success the cached buy flag becomes "2" and
        // OpenEquitySuccessEvent "kbpay" is posted before leaving for NewTeamActivity, and the
        // toast is still shown afterwards.
        if (s.equals("支付成功")){
            UserInfoManager.getUserInfo().setIsBuy("2");
            EventBus.getDefault().post(new OpenEquitySuccessEvent("kbpay"));
            finish();
            ActivityStartUtils.startActivity(this, NewTeamActivity.class);
        }
        ToastUtils.show(s);
    }

    // 支付宝支付结果回调
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // Wraps the raw map from payV2; only resultStatus decides the branch below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        finish();
                        Toast.makeText(EquityPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finisiPay();
                    } else {
                        // Any status other than 9000, a cancelled payment included, ends here with
                        // only a toast.
                        Toast.makeText(EquityPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared success path for Alipay and EventBus results. It marks the cached user as bought
     * ("2"), posts OpenEquitySuccessEvent tagged "otherpay", opens NewTeamActivity and closes this
     * screen.
     */
    public void finisiPay(){
        UserInfoManager.getUserInfo().setIsBuy("2");
        EventBus.getDefault().post(new OpenEquitySuccessEvent("otherpay"));
        ActivityStartUtils.startActivity(this, NewTeamActivity.class);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Taps for which ClickFastUtils.isFastClick returns false are dropped entirely, for every
        // button here including back.
        if (!ClickFastUtils.isFastClick()){
            return;
        }
        if (view.getId() == R.id.base_back_rl) {
            finish();
        } else if (view.getId() == R.id.btn_zfb) {
            // Each method button sets payType and shows only its own checkmark, so exactly one of
            // the three marks is visible after a tap.
            payType = 1;
            img_kb.setVisibility(View.INVISIBLE);
            img_zfb.setVisibility(View.VISIBLE);
            img_wx.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.btn_wx) {
            payType = 2;
            img_kb.setVisibility(View.INVISIBLE);
            img_zfb.setVisibility(View.INVISIBLE);
            img_wx.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.btn_kb) {
            payType = 3;
            img_kb.setVisibility(View.VISIBLE);
            img_zfb.setVisibility(View.INVISIBLE);
            img_wx.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.tv_superior) {
            showSuperior();
        } else if (view.getId() == R.id.tv_sure) {
            // The checks run in order (name, phone present, phone format, address) and stop at the
            // first failure with a toast. An order request is built only when all of them pass.
            String name = edName.getText().toString().trim();
            String phone = edPhone.getText().toString().trim();
            String address = edAddress.getText().toString().trim();
            if (StrUtils.isEmpty(name)) {
                ToastUtils.show("请输入收货人姓名");
                return;
            }
            if (StrUtils.isEmpty(phone)) {
                ToastUtils.show("请输入收货人联系方式");
                return;
            }
            if (!MatchUtils.matchPhoneNumber(phone)) {
                ToastUtils.show("请输入正确的手机号");
                return;
            }
            if (StrUtils.isEmpty(address)) {
                ToastUtils.show("请输入收货地址");
                return;
            }
            if (!MatchUtils.matchPhoneNumber(phone)) {
                ToastUtils.show("请输入正确的联系方式");
                return;
            }
            // Method 3 goes through checkKbPwb, which places the order only after the password
            // step. Methods 1 and 2 order at once through the presenter.
            if (payType==3){
                checkKbPwb(payType,address,name,phone,UserInfoManager.getUserInfo().getId(),mDate.getId(),goodsIds);
            }else{
                getPresenter().addEquityGoodsOrder(payType, address, name, phone, UserInfoManager.getUserInfo().getId(), mDate.getId(),goodsIds);
            }
        }
    }
    /**
     * Inviter dialog, kept in a field so a second open dismisses the first and the button
     * callbacks can close it.
     */
    private AlertDialog dialog;
    /**
     * User found by the latest inviter search. getUserInfo resets it to null before each lookup,
     * so confirm works only after a lookup response stores a user.
     */
    private SuperiorUser superiorUser;

    /**
     * Builds a new inviter dialog on each call. Search looks up the typed number, confirm sends
     * the found user as the new inviter, and cancel just closes the dialog.
     */
    private void showSuperior() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        View view = View.inflate(this, R.layout.dialog_showsuper_layout, null);

        EditText etContent = view.findViewById(R.id.et_content);
        TextView searchTv = view.findViewById(R.id.tv_search);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView cancelTv = view.findViewById(R.id.tv_cancel);
        TextView sureTv = view.findViewById(R.id.tv_sure);

        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String numberStr = etContent.getText().toString().trim();
                // Only input of 5 or 6 characters is searched. For example, "1234" fails the first
                // test and "1234567" fails the second; both clear the name and show the same error
                // toast.
                if (numberStr.length() > 4) {
                    if (numberStr.length() == 5 || numberStr.length() == 6) {
                        getUserInfo(numberStr, tvName);
                    } else {
                        tvName.setText("");
                        ToastUtils.show("ok账号输入错误,重新输入");
                    }
                } else {
                    tvName.setText("");
                    ToastUtils.show("ok账号输入错误,重新输入");
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm requires a user from a lookup. When there is one, the dialog closes
                // before the update request is sent.
                if (superiorUser != null) {
                    dialog.dismiss();
                    updateParent(superiorUser);
                } else {
                    ToastUtils.show("请填写正确的邀请人信息");
                }
            }
        });

        dialog = new AlertDialog.Builder(this).create();
        // Zero spacing lets the custom layout fill the dialog.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
    }

    private void updateParent(SuperiorUser superiorUser) {
        // Sends the chosen user's mall id as the new parent. Any response from onNext toasts the
        // server message and rewrites the inviter line as name(number); the error callbacks leave
        // the screen unchanged.
        BaseApi.request(BaseApi.createApi(ShopApi.class).updateParent(superiorUser.getMallUserId()), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                ToastUtils.show(objectCommonEntity.getMessage());
                recommend_user_tv.setText(superiorUser.getParentName() + "(" + superiorUser.getImNumber() + ")");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        });
    }

    private void getUserInfo(String numberStr, TextView textView) {
        // Clearing the previous match and label first means confirm is refused until a response to
        // a lookup stores a user again.
        superiorUser = null;
        textView.setText("");
        BaseApi.request(BaseApi.createApi(ShopApi.class).getUserNameByOKNumber(numberStr), new HttpObserver<CommonEntity<SuperiorUser>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<SuperiorUser> objectCommonEntity) {
                // Only a success response stores the user and shows its parent name; a failure
                // response leaves both cleared.
                if (objectCommonEntity.isSuccess()) {
                    superiorUser = objectCommonEntity.getData();
                    textView.setText(objectCommonEntity.getData().getParentName());
                }
            }

            @Override
            public void onError(Throwable e) {
                textView.setText("");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables submit each time the screen comes back to the foreground, for example after
        // returning from the password setup screen.
        tvSure.setClickable(true);
    }
    /**
     * Prompt shown when no payment password is set; an open one is dismissed before a new one
     * replaces it.
     */
    TipsDialog pwd_check_dialog;
    private Dialog pwd_dialog;
    /**
     * Asks the server whether a payment password exists. Data "1" opens the password entry dialog,
     * any other non-empty value offers to open ChangeMoneyPswActivity, and empty data shows a
     * lookup error toast. onError does nothing, so a failed request shows no dialog.
     */
    public void checkKbPwb(int payType,String address, String name, String phone, String s, int id, String ids){
        BaseApi.request(BaseApi.createApi(HostApi.class).checkHasPayPwd(), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                String data=stringCommonEntity.getData();
                if (!StrUtils.isEmpty(data)){
                    if (data.equals("1")) {
                        showPwdDialog(payType,address, name, phone, UserInfoManager.getUserInfo().getId(), id,ids);
                    } else {
                        if (pwd_check_dialog!=null&&pwd_check_dialog.isShowing()){
                            pwd_check_dialog.dismiss();
                        }
                        pwd_check_dialog=new TipsDialog(EquityPayActivity.this);
                        pwd_check_dialog.showListener("提示", "您还没有设置支付密码,是否前往设置?", "取消", "去设置", 2, "", "", new TipsDialog.TipsDialogListener() {
                            @Override
                            public void cancelClick() {
                                pwd_check_dialog.dismiss();
                            }

                            @Override
                            public void sureClick() {
                                pwd_check_dialog.dismiss();
                                Intent intent = new Intent(EquityPayActivity.this, ChangeMoneyPswActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }else{
                    ToastUtils.show("支付密码查询错误");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        });
    }
    /**
     * Shows a 268dp-wide password dialog that the back key and outside touches cannot close.
     * Finishing the input hides the keyboard, closes the dialog, sends the password to
     * checkPwdIsTrue and, on a response, orders through the presenter with the arguments captured
     * here.
     */
    public void showPwdDialog(int payType ,String address, String name, String phone, String s, int id, String ids){
        if (pwd_dialog!=null&&pwd_dialog.isShowing()){
            pwd_dialog.dismiss();
        }
        pwd_dialog = new Dialog(getContext(), R.style.MyDialog);
        pwd_dialog.setCancelable(false);
        pwd_dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(getContext(), com.garnevio.R.layout.dialog_pwd_layout, null);
        ImageView close = view.findViewById(com.garnevio.R.id.dialog_close);
        PayPsdInputView pwd_input = view.findViewById(com.garnevio.R.id.pwd_input);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard interact with the password field
        // in this window.
        pwd_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        pwd_input.requestFocus();
        // The keyboard is forced open 50 ms later on a Timer thread, which gives the dialog time
        // to show and the field time to hold focus.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, 50);
        LinearLayout findPwdLayout = view.findViewById(com.garnevio.R.id.find_pwd);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each exit from the dialog hides the keyboard first so it does not stay open over
                // the activity.
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
            }
        });
        findPwdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                Intent intent = new Intent(EquityPayActivity.this, ChangeMoneyPswActivity.class);
                startActivity(intent);
            }
        });
        pwd_input.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void inputFinished(String checkp) {
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
                BaseApi.request(BaseApi.createApi(ShopApi.class).checkPwdIsTrue(checkp), new HttpObserver<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> objectCommonEntity) {
                        // The order is placed from onNext. The error callbacks are empty, so a
                        // failed check request simply ends with the dialog already closed.
                        getPresenter().addEquityGoodsOrder(payType,address, name, phone, UserInfoManager.getUserInfo().getId(), id,ids);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }
                });
            }

            // Only inputFinished is used; the compare callbacks are left empty.
            @Override
            public void onEqual(String newp) {

            }

            @Override
            public void onDifference(String newp, String renewp) {
            }
        });
        Window window = pwd_dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = XScreenUtils.dip2px(getContext(), 268);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // ADJUST_NOTHING keeps the centered dialog from being resized or moved when the keyboard
        // opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        pwd_dialog.show();
    }
    /**
     * Focuses the given view, then hides the soft keyboard using that view's window token.
     */
    private void hideSoft(View view){
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
