/*
 * Lets the user move their available balance to an Alipay account, entered twice, after entering a
 * six-field payment password. On creation and restart the presenter is asked for saved accounts
 * with CHECK_ALIPAY, and each resume asks for the balance; the answers arrive in
 * getOftenAlipayNumber and getBlanceSuccess, which fill in the cap on the amount and the fee.
 * Three text watchers set shared flags that enable the transfer button. A click then checks the
 * inputs and opens a bottom popup with the net amount. Its confirm button opens the password
 * dialog, whose completion calls the presenter's apply. showFirst is a separate entry point that
 * shows a fee deduction before the same popup.
 */
package com.garnevio.ui.my.accounting.out;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.my.accounting.addalipaynumber.AddOrChangeAlipayNumberActivity;
import com.garnevio.ui.my.accounting.addalipaynumber.data.UserAlipayBean;
import com.garnevio.ui.my.accounting.data.AccountBlanceEntity;
import com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity;
import com.garnevio.utils.DoubleUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@YContentView(R.layout.activity_moneyout_layout)
public class MoneyOutActivity extends BaseActivity<MoneyOutPresenter> implements MoneyOutView, View.OnClickListener {


    /**
     * Fee percentage taken from the balance response; content_view subtracts money *
     * service_charge / 100 from the shown amount.
     */
    private double service_charge;
    private TextView service_tv;
    private PopupWindow mPopWindow;
    private Dialog pwd_dialog;
    /**
     * Kept in a field so a second call to showFirst can dismiss a dialog that is still open before
     * building a new one.
     */
    Dialog showFirst_dialog;

    /**
     * Readiness flags for the first account field, the repeated account field and the amount, each
     * written only by its field's text watcher; updateOutBtn enables the button only when all
     * three are true.
     */
    boolean iszfb_finish, iszfb_finish_new, ismoney_finish;

    private TextView blance_number_tv;
    private EditText money_ed;
    private ClearEditText zfb_ed, zfb_ed_new;
    private Button out_btn;
    private TextView update_alipay_number;
    private TextView money_out_use_often;
    /**
     * Intent extra, default 0; only the value 1 makes the CHECK_ALIPAY reply put the saved account
     * into both fields.
     */
    private int showinput;
    private String now_money;

    private static final String CHECK_ALIPAY = "1";//检查常用支付宝账号标识
    private static final String USE_OFTEN = "0";//使用常用支付宝账号标识

    @Override
    protected MoneyOutPresenter createPresenter() {
        return new MoneyOutPresenter();
    }

    @Override
    protected void initView() {
        // Flags start false, so the button stays in its initial state until a watcher fires and
        // calls updateOutBtn.
        showinput = getIntent().getIntExtra("showinput", 0);
        iszfb_finish = false;
        iszfb_finish_new = false;
        ismoney_finish = false;
        blance_number_tv = findViewById(R.id.out_canuse_blance_number_tv);
        money_ed = findViewById(R.id.out_number_ed);
        service_tv = findViewById(R.id.service_tv);
        zfb_ed = findViewById(R.id.zfb_number_ed);
        out_btn = findViewById(R.id.do_out_btn);
        zfb_ed_new = findViewById(R.id.zfb_number_ed_new);
        money_out_use_often = findViewById(R.id.money_out_use_often);
        update_alipay_number = findViewById(R.id.update_often_alipay_number_tv);

        out_btn.setOnClickListener(this);
        update_alipay_number.setOnClickListener(this);
        money_out_use_often.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Any non-empty text counts as entered; the format of the account is checked only when the
        // button is clicked.
        zfb_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null) {
                    if (!StringUtils.isEmpty(charSequence.toString())) {
                        iszfb_finish = true;
                    } else {
                        iszfb_finish = false;
                    }
                } else {
                    iszfb_finish = false;
                }
                updateOutBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same rule as the first account watcher, but for the repeat field; equality of the two
        // fields is also checked only on click.
        zfb_ed_new.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null) {
                    if (!StringUtils.isEmpty(charSequence.toString())) {
                        iszfb_finish_new = true;
                    } else {
                        iszfb_finish_new = false;
                    }
                } else {
                    iszfb_finish_new = false;
                }
                updateOutBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        money_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs before afterTextChanged, so the cap sees the raw text, e.g. ".5" before it
                // becomes "0.5".
                if (charSequence != null) {
                    if (!StringUtils.isEmpty(charSequence.toString())) {
                        ismoney_finish = true;
                        // now_data is null until the first balance reply arrives, and until then
                        // no cap is applied.
                        if (now_data != null) {
                            try {
                                double input_money = Double.parseDouble(charSequence.toString());
                                double can_money = Double.parseDouble(now_data.getCashMoney());
                                // Example: cash money "100" and input "150" gives a toast and the
                                // text "100.0"; that setText fires this watcher again, and 100.0
                                // is not greater than 100, so the loop stops.
                                if (input_money > can_money) {
                                    XToastUtil.showToast("已达到最大转出金额");
                                    money_ed.setText(can_money + "");
                                }
                            } catch (NumberFormatException e) {
                                // 输入尚不是完整数字（如"."）时不做上限校验
                            }
                        }
                    } else {
                        ismoney_finish = false;
                    }
                } else {
                    ismoney_finish = false;
                }
                updateOutBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // temp, posDot and length are read again before the decimal cut. Each replace fires the
                // watchers again on the new text. Examples: "05" becomes "5", "." becomes "0.",
                // "1.234" becomes "1.23"; "0.5" is kept.
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                int length = editable.toString().length();
                if (length > 1) {
                    if (temp.startsWith("0")) {
                        if (!temp.startsWith("0.")) {
                            editable.replace(0, 1, "");
                        }
                    }
                }
                if (temp.startsWith(".")) {
                    editable.replace(0, 1, "0.");
                }
                temp = editable.toString();
                posDot = temp.indexOf(".");
                length = temp.length();
                if (temp.contains(".")) {
                    if (length - temp.indexOf(".") > 3) {
                        editable.replace(posDot + 3, length, "");
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // CHECK_ALIPAY only refreshes the saved-account state; the reply comes back through
        // getOftenAlipayNumber with the same flag.
        mPresenter.getUserOftenAlipayNumber(CHECK_ALIPAY);
    }

    /**
     * Dimmed to 30% opacity and disabled unless both account fields and the amount are non-empty.
     */
    public void updateOutBtn() {
        if (iszfb_finish && ismoney_finish && iszfb_finish_new) {
            out_btn.setAlpha((float) 1.0);
            out_btn.setEnabled(true);
        } else {
            out_btn.setAlpha((float) 0.3);
            out_btn.setEnabled(false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs again after returning from AddOrChangeAlipayNumberActivity, so the "add" or
        // "change" label and the enabled state of the "use often" button reflect the saved list.
        mPresenter.getUserOftenAlipayNumber(CHECK_ALIPAY);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.do_out_btn://点击转出按钮

                String now_money = money_ed.getText().toString();
                String zfb_number_first = zfb_ed.getText().toString();
                String zfb_number_second = zfb_ed_new.getText().toString();

                // Checks run in this order: fields equal, amount non-empty, amount not zero,
                // account non-empty, account format. Each failure shows a single toast and stops.
                if (!zfb_number_first.equals(zfb_number_second)) {
                    XToastUtil.showToast("两次账号输入不一致,请重新输入");
                } else {
                    if (StringUtils.isEmpty(now_money)) {
                        XToastUtil.showToast("转出金额不能为空");
                    } else if (now_money.equals("0") || now_money.equals("0.0") || now_money.equals("0.00")) {
                        XToastUtil.showToast("转出金额不能为0");
                    } else {
                        if (StringUtils.isEmpty(zfb_number_first)) {
                            XToastUtil.showToast("支付宝号码不能为空");
                        } else {
                            // Passes when either check accepts the account. isEmail also accepts
                            // phone numbers, so a number that fails matchPhoneNumber can still
                            // pass through isEmail.
                            if (!matchPhoneNumber(zfb_number_first) && !isEmail(zfb_number_first)
                            ) {
                                XToastUtil.showToast("请输入正确的支付宝账号");
                            } else {
                                // An empty deductedMoney makes content_view compute the net amount
                                // from now_money.
                                content_view(now_money, "", "转出详情", "转出", "我的账户");
                            }
                        }
                    }
                }
                break;
            case R.id.update_often_alipay_number_tv://修改/新增常用支付宝账号
                startActivity(new Intent(this, AddOrChangeAlipayNumberActivity.class));
                break;
            case R.id.money_out_use_often:
                //使用常用支付宝账号
                mPresenter.getUserOftenAlipayNumber(USE_OFTEN);
                break;
        }
    }

    //实名认证服务费提示弹框
    public void showFirst(final String oldmoney, final String serviceFee) {
        // Builds a new non-cancelable dialog that shows the entered amount, the amount minus
        // serviceFee, and a hint naming the fee. OK passes both values on to content_view.
        if (showFirst_dialog != null && showFirst_dialog.isShowing()) {
            showFirst_dialog.dismiss();
        }
        showFirst_dialog = new Dialog(mContext, R.style.DialogThemeNoTitle);
        showFirst_dialog.setCancelable(false);
        showFirst_dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.dialog_paynameauth_layout, null);
        TextView old_number_tv = (TextView) view.findViewById(R.id.old_number_tv);
        TextView now_number_tv = (TextView) view.findViewById(R.id.now_number_tv);
        TextView hint_tv = (TextView) view.findViewById(R.id.hint_tv);
        TextView cancle_tv = (TextView) view.findViewById(R.id.cancle_tv);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);
        // setScale(2) without a rounding mode only pads; "5" shows as "5.00", and oldmoney must
        // have at most two decimals.
        BigDecimal oldDecimal = new BigDecimal(oldmoney);
        old_number_tv.setText("￥" + oldDecimal.setScale(2).toString());
        // Example: oldmoney "100" and serviceFee "2.5" give true_money "97.5". content_view then
        // also takes the percentage fee from this value.
        final String true_money = oldDecimal.subtract(new BigDecimal(serviceFee)).toString();
        now_number_tv.setText("￥" + true_money);
        hint_tv.setText("本次转出到账金额会扣除实名认证产生的服务费"
                + serviceFee
                + "元,此费用仅本次收取,后期不会再产生。");
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFirst_dialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFirst_dialog.dismiss();
                // The original amount stays as money, so the password dialog and apply use
                // oldmoney, while only the display uses true_money.
                content_view(oldmoney, true_money, "转出详情", "转出", "我的账户");
            }
        });
        Window window = showFirst_dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        showFirst_dialog.show();
    }

    //弹出窗口
    public void content_view(final String money, final String deductedMoney, String title, String msg_type, String way_type) {
        // Builds the bottom confirmation popup. The shown amount is the deducted amount if one is
        // given, otherwise money, minus service_charge percent. Confirming passes money itself to
        // showPwdDialog.
        View content_view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_out_layout, null);
        // Full width, height of the content. The last argument makes the popup focusable.
        mPopWindow = new PopupWindow(content_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(content_view);
        ImageView payout_close_img = content_view.findViewById(R.id.payout_close_img);

        TextView payout_title_tv, payout_money_tv, payout_msg_type_tv, payout_way_type_tv, payout_role_tv;
        Button payout_do_btn;

        payout_title_tv = content_view.findViewById(R.id.payout_title_tv);
        payout_money_tv = content_view.findViewById(R.id.payout_money_tv);
        payout_msg_type_tv = content_view.findViewById(R.id.payout_msg_type_tv);
        payout_way_type_tv = content_view.findViewById(R.id.payout_way_type_tv);
        payout_do_btn = content_view.findViewById(R.id.payout_do_btn);
        payout_role_tv = content_view.findViewById(R.id.payout_role_tv);


        payout_title_tv.setText(title);
        payout_msg_type_tv.setText(msg_type);
        payout_way_type_tv.setText(way_type);
        // Example: money "100", no deduction and service_charge 2 give charge 2.0, and the string
        // is formed from 98.0 by DoubleUtils.getDoubleStringByDown.
        if (!StringUtils.isEmpty(deductedMoney)) {
            double faceValue = Double.parseDouble(deductedMoney);
            double charge = (Double.parseDouble(deductedMoney) * service_charge) / 100;
            SpannableString showMoney = new SpannableString("￥" + DoubleUtils.getDoubleStringByDown(faceValue - charge));
            // The span covers only index 0, so the "￥" sign is drawn at 40% size and the digits at
            // full size.
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.4f);
            showMoney.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            payout_money_tv.setText(showMoney);
        } else {
            double faceValue = Double.parseDouble(money);
            double charge = (Double.parseDouble(money) * service_charge) / 100;
            SpannableString showMoney = new SpannableString("￥" + DoubleUtils.getDoubleStringByDown(faceValue - charge));
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.4f);
            showMoney.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            payout_money_tv.setText(showMoney);
        }

        payout_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });

        payout_do_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPwdDialog(money);
            }
        });

        payout_role_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the presenter for the transaction rules; setDoc_content opens them in
                // WebActivity.
                mPresenter.getagreement();
            }
        });

        // Restores full window opacity however the popup closes, whether by the close icon, an
        // outside touch or password completion.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1F);
            }
        });
        //实例化一个布局作为popupwindow的父视图
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_moneyout_layout, null);
        darkenBackground(0.5F);
        mPopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }

    //弹出窗口结束
    @Override
    public void getOftenAlipayNumber(List<UserAlipayBean> alipayList, String flag) {
        // flag echoes the value passed to getUserOftenAlipayNumber. In both branches the last list
        // element is treated as the account to use.
        if (flag.equals(USE_OFTEN)) {
            if (alipayList != null && alipayList.size() != 0) {
                UserAlipayBean lastAlipayNumber = alipayList.get(alipayList.size() - 1);
                zfb_ed.setText(lastAlipayNumber.getZfbNumber() + "");
                zfb_ed_new.setText(lastAlipayNumber.getZfbNumber() + "");
            }
        } else if (flag.equals(CHECK_ALIPAY)) {
            if (alipayList != null && alipayList.size() != 0) {
                // Without showinput 1 the fields are cleared, so a saved account is filled in only
                // by the "use often" button.
                if (showinput == 1) {
                    UserAlipayBean lastAlipayNumber = alipayList.get(alipayList.size() - 1);
                    zfb_ed.setText(lastAlipayNumber.getZfbNumber() + "");
                    zfb_ed_new.setText(lastAlipayNumber.getZfbNumber() + "");
                } else {
                    zfb_ed.setText("");
                    zfb_ed_new.setText("");
                }
                money_out_use_often.setAlpha((float) 1.0);
                money_out_use_often.setEnabled(true);
                update_alipay_number.setText("修改常用支付宝账号");
            } else {
                // With no saved account the "use often" button is dimmed and disabled, and the
                // label offers to add one.
                money_out_use_often.setAlpha((float) 0.3);
                money_out_use_often.setEnabled(false);
                update_alipay_number.setText("增加常用支付宝账号");
            }
        }
    }

    @Override
    public void setDoc_content(String content) {
        // Opens the received rule text in WebActivity under a fixed title.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", "交易规则");
        startActivity(intent);
    }

    /**
     * Window alpha is set to 0.5 while the popup shows and back to 1 on dismiss; FLAG_DIM_BEHIND
     * is added on every call and never cleared.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Focuses the view at once, then shows the keyboard 50 ms later from the Timer's background
     * thread, after the view can take input.
     */
    private void showKeyboard(final Context context, final View editText) {
        editText.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                //切记会弹出隐藏
                InputMethodManager inputManager = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 2);
                inputManager.toggleSoftInput(2, 1);
            }
        }, 50);
    }

    /**
     * 输入支付密码弹框
     */
    public void showPwdDialog(String money) {
        // Only one password dialog is kept; an open one is dismissed before a new one replaces the
        // field.
        if (pwd_dialog != null) {
            if (pwd_dialog.isShowing()) {
                pwd_dialog.dismiss();
            }
        }
        pwd_dialog = new Dialog(mContext, R.style.MyDialog);
        pwd_dialog.setCancelable(false);//返回键不关闭对话框
        pwd_dialog.setCanceledOnTouchOutside(false);//点击外侧区域，对话框不消失
        View view = View.inflate(mContext, R.layout.dialog_pwd_layout, null);
        ImageView dialog_close = (ImageView) view.findViewById(R.id.dialog_close);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        final PayPsdInputView pwd_input = (PayPsdInputView) view.findViewById(R.id.pwd_input);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's password field receive the soft
        // keyboard.
        pwd_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        pwd_input.requestFocus();
        // The keyboard is forced open after a 50 ms delay, after the focus request above.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, 50);
        // Shows money as passed in, which is the amount before any fee or deduction.
        tv_money.setText("支付" + money + "元");
        LinearLayout find_pwd = (LinearLayout) view.findViewById(R.id.find_pwd);
        dialog_close.setOnClickListener(new View.OnClickListener() {//关闭对话框
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
            }
        });
        // Opens the password change screen but leaves the dialog open, so the user returns to it.
        find_pwd.setOnClickListener(new View.OnClickListener() {//忘记密码
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                Intent findpsw = new Intent(MoneyOutActivity.this, ChangeMoneyPswActivity.class);
                startActivity(findpsw);
            }
        });
        pwd_input.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void inputFinished(final String inputPsd) {//密码输入完成的回调
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                // Dismissing the popup runs its dismiss listener, which restores window opacity
                // before the request starts.
                mPopWindow.dismiss();
                pwd_dialog.dismiss();
                // Sends the first account field; the transfer button has already checked that both
                // fields are equal. The password goes last, as apply takes it (pay_pwd).
                mPresenter.apply(money, zfb_ed.getText().toString(), null, null, 1, inputPsd);

            }

            // Only inputFinished acts; the two compare callbacks are left empty here.
            @Override
            public void onDifference(String oldPsd, String newPsd) {
                //密码不一致

            }

            @Override
            public void onEqual(String psd) {
                //密码一致

            }
        });
        Window window = pwd_dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Fixed width of 268 dp converted to pixels for this screen, with height wrapping the
        // content.
        wl.width = XScreenUtils.dip2px(mContext, 268);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // ADJUST_NOTHING keeps the dialog centered instead of resizing or moving it when the
        // forced keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        pwd_dialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the cap and fee follow the latest balance, e.g. after returning
        // from the password screen.
        mPresenter.getBlance();
    }

    /**
     * Latest balance reply; the amount watcher reads it for the cap, and it stays null until
     * getBlanceSuccess runs.
     */
    AccountBlanceEntity now_data;

    @Override
    public void getBlanceSuccess(AccountBlanceEntity data) {
        now_data = data;
        if (now_data != null) {
            // The service charge must be a numeric string here; a non-numeric value makes
            // parseDouble throw before the balance text is set.
            service_charge = Double.parseDouble(now_data.getServiceCharge());
            blance_number_tv.setText("可用余额:" + now_data.getCashMoney() + "元");
            service_tv.setText("账号请仔细确认无误，因账号错误导致的结算问题平台概不负责。提现需扣除" + service_charge + "%手续费。");
        }
    }

    private void hideSoft(View view) {
        // Focus is requested first so the view has a window token bound to the active input before
        // the keyboard is hidden.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //手机号校验
    public boolean matchPhoneNumber(String phone) {
        //手机号匹配规则
        Pattern pattern = Pattern.compile("^[1][3,4,5,6,7,8,9][0-9]{9}$");
        // Whole-string match: "1", one character from the bracket class, then exactly nine digits,
        // 11 characters in all.
        Matcher MMobile = pattern.matcher(phone);
        return MMobile.matches();
    }

    //验证支付宝手机号或邮箱地址
    public static boolean isEmail(String phoneOrEmail) {
        // Null and "" return false before any regex runs.
        if (phoneOrEmail == null || "".equals(phoneOrEmail)) return false;
        String telReg = "1[3-9]\\d{9}";//手机号码
        String emailReg = "[a-zA-Z\\d._-]*\\@[a-zA-Z\\d.-]{1,10}\\.[a-zA-Z\\d]{1,20}";//邮箱地址
        // Anchored alternation: the whole input must be either a phone number or an address, with
        // nothing before or after.
        String regex = "^(?:" + telReg + "|" + emailReg + ")$";
        return Pattern.compile(regex).matcher(phoneOrEmail).matches();
    }

}
