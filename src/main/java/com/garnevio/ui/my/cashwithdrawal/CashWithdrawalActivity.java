/*
 * Collects a withdrawal amount, an account and a withdrawal password, checks them on the device
 * and sends them through the presenter. The shown balance comes from the "money" intent extra and
 * caps the amount. A text watcher limits the amount to two decimal places. If the presenter
 * reports that no password is set, setPayPsw opens the password screen.
 */
package com.garnevio.ui.my.cashwithdrawal;

import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity;

@YContentView(R.layout.activity_cash_withdrwal)
public class CashWithdrawalActivity extends BaseActivity<CashWithdrawalPresenter> implements CashWithdrawalView {

    private TextView tvBalance;

    private EditText editPrice;

    private EditText editAccount;

    private EditText editPsw;

    private Button btnRegister;

    @Override
    protected CashWithdrawalPresenter createPresenter() {
        return new CashWithdrawalPresenter();
    }

    @Override
    protected void initView() {
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        editPrice = (EditText) findViewById(R.id.edit_price);
        editAccount = (EditText) findViewById(R.id.edit_account);
        editPsw = (EditText) findViewById(R.id.edit_psw);
        btnRegister = (Button) findViewById(R.id.btn_register);
        btnRegister.setOnClickListener(this);

        // The hint is wrapped in a sized span so it appears at a fixed small size, whatever the
        // field's text size is.
        SpannableString ss = new SpannableString("请输入提现金额");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14,true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editPrice.setHint(new SpannedString(ss));

    }

    @Override
    protected void initData() {
        // The balance is displayed exactly as passed in, and the click handler later parses this
        // same text as a number.
        String money=getIntent().getStringExtra("money");
        tvBalance.setText(money);
        editPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // 小数点后最多保留两位
                int posDot = temp.indexOf(".");
                // A value with no dot, or one that starts with the dot (posDot 0), is left
                // untouched.
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    // Removes one character after the second decimal: "12.345" has posDot 2 and
                    // three decimals, so index 5 is deleted, giving "12.34". Editing the Editable
                    // here fires the watcher again, so a longer paste is trimmed one digit per
                    // pass.
                    s.delete(posDot + 3, posDot + 4);
                }

            }
        });
    }



    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_register:
                String price=editPrice.getText().toString().trim();
                String account=editAccount.getText().toString().trim();
                String psw=editPsw.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty amount, non-numeric
                // amount, amount above balance, empty account, empty password.
                if(TextUtils.isEmpty(price)){
                    XToastUtil.showToast("提现金额不能为空");
                    return;
                }
                double amount;
                try {
                    amount = Double.parseDouble(price);
                } catch (NumberFormatException e) {
                    XToastUtil.showToast("请输入提现金额");
                    return;
                }
                // The balance cap applies only when a balance is shown; with no "money" extra, any
                // amount passes this check.
                if(!TextUtils.isEmpty(tvBalance.getText()) && amount>Double.parseDouble(tvBalance.getText().toString())){
                    XToastUtil.showToast("提现金额不能大于账户余额");
                    return;
                }
                if(TextUtils.isEmpty(account)){
                    XToastUtil.showToast("支付宝账号不能为空");
                    return;
                }
                if(TextUtils.isEmpty(psw)){
                    XToastUtil.showToast("提现密码不能为空");
                    return;
                }
                // The amount is sent as the trimmed string that was typed, not as the parsed
                // double. The last two arguments are fixed transferType and payType values.
                mPresenter.getDat2a(mContext,account,price,psw,"2","1");
                break;
        }
    }

    @Override
    public void setPayPsw() {
        startActivity(new Intent(this, ChangeMoneyPswActivity.class));
    }
}
