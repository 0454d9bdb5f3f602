/*
 * Lets the user pick a payment method for buying a noble title and hands the choice to the
 * presenter. Balance payment first asks the presenter whether a pay password exists.
 * checkPwdSuccess then shows either a password dialog or a prompt to set one, and a password the
 * server accepts leads to submit(BALANCE). Alipay runs on a worker thread and posts its result to
 * mHandler, while WeChat results arrive as an EventBus PayResult; both paths end in complete,
 * which opens the result screen and finishes. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.garnevio.ui.channel.nobleSubmit;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.enumerate.PayTypeEnum;
import com.garnevio.ui.channel.nobleResult.NobleResultActivity;
import com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity;
import com.garnevio.wxapi.PayResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_noble_submit)
public class NobleSubmitActivity extends BaseActivity<NobleSubmitPresenter> implements NobleSubmitView, View.OnClickListener {
    private RadioGroup mRadioGroup;
    private RadioButton mRbKb;
    private RadioButton mRbAlipay;
    private RadioButton mRbWx;
    private TextView mTvSure;

    private TextView mTvBalance;
    private RelativeLayout mBtnKb;
    private RelativeLayout mBtnAlipay;
    private RelativeLayout mBtnWeixin;
    /**
     * Kept as a field so an already showing "set a pay password" prompt can be dismissed before a
     * new one is created.
     */
    TipsDialog pwd_check_dialog;
    /**
     * Registering with EventBus here is what lets the PayResult subscriber below receive WeChat
     * payment outcomes; the matching unregister is in onDestroy.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected NobleSubmitPresenter createPresenter() {
        return new NobleSubmitPresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        mTvBalance = (TextView) findViewById(R.id.tv_balance);
        mBtnKb = (RelativeLayout) findViewById(R.id.btn_kb);
        mRbKb = (RadioButton) findViewById(R.id.rb_kb);
        mBtnAlipay = (RelativeLayout) findViewById(R.id.btn_alipay);
        mRbAlipay = (RadioButton) findViewById(R.id.rb_alipay);
        mBtnWeixin = (RelativeLayout) findViewById(R.id.btn_weixin);
        mRbWx = (RadioButton) findViewById(R.id.rb_wx);
        mTvSure = (TextView) findViewById(R.id.tv_sure);


        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // Balance is preselected, so pressing Sure without touching the list pays from the
        // balance.
        mRadioGroup.check(R.id.rb_kb);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each row layout checks its own radio button, so a tap anywhere on a row selects it, and
        // the RadioGroup keeps only one button checked.
        switch (v.getId()) {
            case R.id.btn_kb:
                mRadioGroup.check(R.id.rb_kb);
                break;
            case R.id.btn_alipay:
                mRadioGroup.check(R.id.rb_alipay);
                break;
            case R.id.btn_weixin:
                mRadioGroup.check(R.id.rb_wx);
                break;

            case R.id.btn_sure:
                // Starts as BALANCE, so a checked id matching no case, such as -1 when nothing is
                // checked, still falls through to balance payment.
                PayTypeEnum type = PayTypeEnum.BALANCE;
                switch (mRadioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_kb:
                        type = PayTypeEnum.BALANCE;
                        break;
                    case R.id.rb_alipay:
                        type = PayTypeEnum.ALIPAY;
                        break;
                    case R.id.rb_wx:
                        type = PayTypeEnum.WECHAT;
                        break;
                }

                // Only balance payment needs the pay-password step first; Alipay and WeChat go
                // straight to the presenter, which requests the order from the server.
                if (type == PayTypeEnum.BALANCE) {
                    mPresenter.checkHasPayPwd();
                } else {
                    mPresenter.submit(type);
                }

                break;
        }
    }

    /**
     * Formats the amount into the balance string resource, the same way setMoney does.
     */
    public void setBalance(String money) {
        mTvBalance.setText(getString(R.string.balance, money));
    }

    /**
     * Runs on the main thread so it can start an activity; a code of 0 counts as success and any
     * other code as failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(com.garnevio.wxapi.PayResult payResult) {
        complete(payResult.getCode() == 0);
    }


    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread and the result map is
     * handed back to the main thread through mHandler.
     */
    @Override
    public void setAliPay(String aliPay) {
        final String orderInfo = aliPay;   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Marks Alipay result messages so handleMessage can tell them apart from any other message.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created during field initialisation on the main thread, so the no-argument Handler binds to
     * the main looper and complete runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the raw Alipay result map; only its resultStatus decides the outcome.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        complete(true);

                    } else {
                        complete(false);
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void setMoney(String money) {
        mTvBalance.setText(getString(R.string.balance, money));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Passes the outcome to the result screen as the "isPay" extra. RESULT_OK is set for success
     * and failure alike, and finishing keeps Back from returning here.
     */
    private void complete(boolean isSuccess) {
        Intent intent = new Intent(mContext, NobleResultActivity.class);
        if (isSuccess) {
            intent.putExtra("isPay", true);
        } else {
            intent.putExtra("isPay", false);
        }
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The password entry dialog, kept so a dialog still showing can be dismissed before a new one
     * is built.
     */
    private Dialog pwd_dialog;
    @Override
    public void checkPwdSuccess(String isPayPwd) {
        if(!StringUtils.isEmpty(isPayPwd)){
            if(isPayPwd.equals("1")){
                //有密码
                showPwdDialog();
            }else {
                //无密码
                if (pwd_check_dialog != null && pwd_check_dialog.isShowing()) {
                    pwd_check_dialog.dismiss();
                }
                // A fresh TipsDialog is built on every call; any earlier one was dismissed just
                // above.
                pwd_check_dialog = new TipsDialog(this);
                pwd_check_dialog.showListener("提示", "您还没有设置支付密码,是否前往设置?", "取消", "去设置", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        pwd_check_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        pwd_check_dialog.dismiss();
                        Intent intent2 = new Intent(NobleSubmitActivity.this, ChangeMoneyPswActivity.class);
                        startActivity(intent2);
                    }
                });
            }
        }else {
            XToastUtil.showToast("支付密码查询错误");
        }

    }

    /**
     * 显示密码弹框
     */
    public void showPwdDialog() {
        if (pwd_dialog != null && pwd_dialog.isShowing()) {
            pwd_dialog.dismiss();
        }
        pwd_dialog = new Dialog(mContext, R.style.MyDialog);
        pwd_dialog.setCancelable(false);
        pwd_dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.dialog_pwd_layout, null);
        ImageView closeIcon = view.findViewById(R.id.dialog_close);
        PayPsdInputView pwd_input = view.findViewById(R.id.pwd_input);

        // Clearing this flag lets the dialog window take focus from the soft keyboard, so the
        // password field can receive typed input.
        pwd_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        pwd_input.requestFocus();
        // 弹出软键盘
        Timer timer = new Timer();
        // The 50 ms delay gives the dialog time to show and the field time to take focus before
        // the keyboard is forced open; the Timer fires this once.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, 50);
        LinearLayout findPwd = view.findViewById(R.id.find_pwd);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden only while the input method manager reports it active,
                // and the dialog is then dismissed.
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
            }
        });
        findPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                Intent intent3 = new Intent(NobleSubmitActivity.this, ChangeMoneyPswActivity.class);
                // Opens the pay-password screen but leaves this dialog open behind it.
                startActivity(intent3);
            }
        });

        pwd_input.setComparePassword(new PayPsdInputView.onPasswordListener() {

            @Override
            public void onDifference(String oldPsw, String newPsw) {

            }

            @Override
            public void onEqual(String psw) {

            }

            @Override
            public void inputFinished(String inputPsw) {
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
                //判断密码
                BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                                .checkKbPwd(inputPsw),
                        new Observer<CommonEntity<Object>>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(CommonEntity<Object> state) {
                                if (state != null && state.isSuccess()) {
                                    mPresenter.submit(PayTypeEnum.BALANCE);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                XToastUtil.showError(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        }, CustomDialogUtil.showLoadDialog(mContext, ""));
            }
        });
        Window window = pwd_dialog.getWindow();
        window.setContentView(view);
        final WindowManager.LayoutParams params = window.getAttributes();
        // 268 dp is converted to pixels for the width, and the height wraps content.
        // ADJUST_NOTHING keeps the dialog from being resized or moved when the keyboard appears.
        params.width = XScreenUtils.dip2px(mContext, 268);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        pwd_dialog.show();
    }

    /**
     * Focus is requested first so the view's window token belongs to the window that currently
     * owns the keyboard.
     */
    private void hideSoft(View v) {
        v.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
