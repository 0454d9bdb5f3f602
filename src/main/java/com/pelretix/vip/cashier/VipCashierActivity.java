/*
 * Runs the checkout screen for opening a VIP membership paid in K coins. The amount arrives in the
 * launching intent's "money" extra and is shown next to the balance fetched by
 * VipCashierPresenter. Paying is a chain of presenter round trips: confirm asks whether a pay
 * password exists, checkPwdSuccess opens the password dialog or a prompt to set one, the typed
 * password is encrypted and sent to openVip, and the presenter answers with openSuccess or
 * balanceShortage. The back key and the back button both go through a leave-confirmation dialog
 * instead of closing at once.
 */
package com.pelretix.vip.cashier;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.ui.WebActivity;
import com.garnevio.baselibrary.ui.redpacket.redpacketcashier.data.AccountBlanceEntity;
import com.garnevio.baselibrary.utils.AESECBUtil;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.BigDecimalUtil;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.pelretix.R;
import com.pelretix.vip.cashier.data.OpenVipSuccessEvent;
import com.pelretix.vip.cashier.data.OpenVipToNetWorkBean;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class VipCashierActivity extends BaseMvpActivity<VipCashierPresenter> implements VipCashierView, View.OnClickListener {


    private RelativeLayout back_rl;
    private TextView price_tv;
    private TextView balance_tv;
    private TextView rule_tv;
    private TextView confirm_pay_tv;
    /**
     * Each dialog field holds the last dialog built, so later calls can check whether it is still
     * showing and its own listener can dismiss it.
     */
    private TipsDialog pwd_check_dialog;
    private Dialog pwd_dialog;
    private TipsDialog no_money_dialog;
    private TipsDialog close_pay_dialog;
    /**
     * The amount shown and charged. initView replaces this default with the intent extra, which is
     * null when the launcher supplied none.
     */
    private String money = "0.00";


    @Override
    protected int getLayout() {
        return R.layout.activity_vipcashier_layout;
    }

    @Override
    protected void initView() {
        money = getIntent().getStringExtra("money");
        back_rl = findViewById(R.id.back_rl);
        price_tv = findViewById(R.id.price_tv);
        balance_tv = findViewById(R.id.balance_tv);
        rule_tv = findViewById(R.id.rule_tv);
        confirm_pay_tv = findViewById(R.id.confirm_pay_tv);
        // setFlags replaces every paint flag, not just the underline, which is why anti-aliasing
        // has to be switched back on right after.
        rule_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rule_tv.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        confirm_pay_tv.setOnClickListener(this);
        rule_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        price_tv.setText(money);
        // The price comes from the extra at once, while the balance arrives later in
        // getBlanceSuccess.
        getPresenter().getBlance();
    }

    @Override
    public void onClick(View view) {
        // A click is handled only when isFastClick returns true. Any other click is dropped before
        // the id is read.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.back_rl) {
            closePayDialog();
        } else if (id == R.id.rule_tv) {
            getPresenter().getagreement();
        } else if (id == R.id.confirm_pay_tv) {
            // Paying starts with a check for an existing pay password, and the answer comes back
            // in checkPwdSuccess.
            getPresenter().checkHasPayPwd();
        }
    }

    @Override
    protected VipCashierPresenter buildPresenter() {
        return new VipCashierPresenter();
    }

    /**
     * Opens the fetched rules text in WebActivity, passed as the "content" extra under a fixed
     * title.
     */
    @Override
    public void setDoc_content(String doc_content) {
        android.os.Bundle b = new Bundle();
        b.putString("content", doc_content);
        b.putString("title", "交易规则");
        ActivityStartUtils.startActivityWithBundle(this, WebActivity.class, b);
    }


    @Override
    public void checkPwdSuccess(String data) {
        // The server reply picks the path. "1" opens the password dialog for the current amount,
        // any other non-empty value offers to set a password, and null or empty shows an error
        // toast.
        if (!StrUtils.isEmpty(data)) {
            if (data.equals("1")) {
                showPwdDialog(money);
            } else {
                // An older prompt is dismissed and replaced, so only one is on screen.
                if (pwd_check_dialog != null && pwd_check_dialog.isShowing()) {
                    pwd_check_dialog.dismiss();
                }
                pwd_check_dialog = new TipsDialog(this);
                pwd_check_dialog.showListener("提示", "您还没有设置支付密码,是否前往设置?", "取消", "去设置", 2, "", "", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        pwd_check_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        pwd_check_dialog.dismiss();
                        Class clazz = null;
                        try {
                            // The password screen is looked up by class name at run time. If that
                            // class is absent, the error is only printed and nothing opens.
                            clazz = Class.forName("com.pelretix.changepwd.ChangeMoneyPswActivity");
                            Intent leaveMessage = new Intent(VipCashierActivity.this, clazz);
                            startActivity(leaveMessage);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        } else {
            ToastUtils.show("支付密码查询错误");
        }
    }

    @Override
    public void getBlanceSuccess(AccountBlanceEntity data) {
        // The balance is formatted by BigDecimalUtil.getNumberByTwo and wrapped in the
        // available-K-coin label. The entity is dereferenced directly here.
        balance_tv.setText("(可用" + BigDecimalUtil.getNumberByTwo(data.getKbMoney()) + "K币)");
    }

    @Override
    public void balanceShortage() {
        // Unlike the password prompt, a shortage dialog that is already showing is kept, and no
        // second one is built.
        if (no_money_dialog != null && no_money_dialog.isShowing()) {
            return;
        }
        no_money_dialog = new TipsDialog(this);
        no_money_dialog.showListener("提示", "当前K币余额不足,请先充值!", "取消", "确定", 2, "", "", new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                no_money_dialog.dismiss();
            }

            @Override
            public void sureClick() {
                no_money_dialog.dismiss();
                Class clazz = null;
                try {
                    // Confirming opens the K coin recharge screen, again resolved by class name,
                    // so a missing class only prints the error.
                    clazz = Class.forName("com.okyuyinaccounting.recharge.RechargeKbActivity");
                    ActivityStartUtils.startActivity(VipCashierActivity.this, clazz);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void openSuccess() {
        // Subscribers to OpenVipSuccessEvent on the default EventBus are told before this screen
        // closes.
        EventBus.getDefault().post(new OpenVipSuccessEvent());
        finish();
    }


    /**
     * Builds a new dialog on each call, replacing any that is still showing. Because it cannot be
     * cancelled by back or an outside touch, its exits are the close icon, completing the input,
     * or leaving through the forgot-password row.
     */
    public void showPwdDialog(String money) {
        if (pwd_dialog != null && pwd_dialog.isShowing()) {
            pwd_dialog.dismiss();
        }
        pwd_dialog = new Dialog(this, R.style.MyDialog);
        pwd_dialog.setCancelable(false);
        pwd_dialog.setCanceledOnTouchOutside(false);
        View mView = View.inflate(this, R.layout.dialog_pwd_layout, null);
        ImageView close = mView.findViewById(R.id.dialog_close);
        TextView tv_money = mView.findViewById(R.id.tv_money);
        PayPsdInputView payPsdInputView = mView.findViewById(R.id.pwd_input);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window take input-method focus for the
        // password field.
        pwd_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        payPsdInputView.requestFocus();
        // The keyboard toggle runs once, 50 ms later, on the Timer's own thread rather than the
        // main thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, 50);
        tv_money.setText("支付" + money + "K币");
        // find_pwd is read from the com.garnevio resource class, not this module's R.
        LinearLayout find_pwd = mView.findViewById(com.garnevio.R.id.find_pwd);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    hideSoft(payPsdInputView);
                }
                pwd_dialog.dismiss();
            }
        });
        find_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here, so it is still there when the user returns
                // from the password-change screen.
                hideSoft(payPsdInputView);
                Class clazz = null;
                try {
                    clazz = Class.forName("com.pelretix.changepwd.ChangeMoneyPswActivity");
                    Intent leaveMessage = new Intent(VipCashierActivity.this, clazz);
                    startActivity(leaveMessage);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
        payPsdInputView.setComparePassword(new PayPsdInputView.onPasswordListener() {
            // Only inputFinished does anything. The compare callbacks are left empty.
            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(final String inputPsd) {
                // The keyboard is hidden and the dialog closed before the request is sent, so a
                // failed payment needs a new confirm tap. The password goes out only after
                // AESECBUtil.RedRainencrypt, together with "3" and an empty string.
                if (imm.isActive()) {
                    hideSoft(payPsdInputView);
                }
                pwd_dialog.dismiss();
                getPresenter().openVip(new OpenVipToNetWorkBean("3", AESECBUtil.RedRainencrypt(inputPsd), ""));
            }
        });

        Window window = pwd_dialog.getWindow();
        window.setContentView(mView);//必须设置，才能修改属性
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is a fixed 268 dp converted to pixels and the height wraps content.
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard appears.
        params.width = XScreenUtils.dip2px(getContext(), 268);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        pwd_dialog.show();
    }

    /**
     * Focuses v, then asks the input method to hide the keyboard tied to v's window token.
     */
    private void hideSoft(View v) {
        v.requestFocus();
        // 处理软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);    // 隐藏
    }

    /**
     * Shows at most one leave prompt. Its cancel-side button ("确认离开") dismisses it and finishes
     * the activity, while the sure-side button ("继续支付") only dismisses it so payment can go on.
     */
    public void closePayDialog() {
        if (close_pay_dialog != null && close_pay_dialog.isShowing()) {
            return;
        }
        close_pay_dialog = new TipsDialog(this);
        close_pay_dialog.showListener("提示", "是否放弃本次付款？", "确认离开", "继续支付", 2, "", "", new TipsDialog.TipsDialogListener() {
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back press, so the activity stays open until the
            // prompt's leave button is chosen.
            closePayDialog();
            return true;
        } else { // 如果不是back键正常响应
            return super.onKeyDown(keyCode, event);
        }
    }
}
