/*
 * Screen where the user enters an amount, capped at the kbMoney balance, and submits it through
 * the presenter's KbToMoney. onResume asks the presenter for the balance, and getBlanceSuccess
 * stores it in now_data and shows it. The text watcher then uses now_data to cap typed amounts,
 * trims the input to a tidy number and sets the button's look via updateOutBtn. A tap on the
 * button checks the text again and submits it, and moneyInSuccess closes the screen.
 */
package com.garnevio.ui.my.accounting.in;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.my.accounting.data.AccountBlanceEntity;

@YContentView(R.layout.activity_money_in_layout)
public class MoneyInActivity extends BaseActivity<MoneyInPresenter> implements MoneyInView {
    private EditText money_ed;
    /**
     * True while the input holds non-empty text; it drives only the button's opacity, not whether
     * clicks are handled.
     */
    private boolean ismoney_finish;
    private TextView blance_number_tv;
    private Button in_btn;
    /**
     * Latest balance from getBlanceSuccess; it stays null until the first response, and while it
     * is null typed amounts are not capped.
     */
    AccountBlanceEntity now_data;
    @Override
    protected MoneyInPresenter createPresenter() {
        return new MoneyInPresenter();
    }

    @Override
    protected void initView() {
        money_ed = findViewById(R.id.in_number_ed);
        blance_number_tv = findViewById(R.id.in_canuse_blance_number_tv);
        in_btn = findViewById(R.id.do_in_btn);
        // Clicks land in onClick below, which is where the amount is validated before submitting.
        in_btn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        money_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    if(!StringUtils.isEmpty(s.toString())){
                        ismoney_finish=true;
                        // A lone "." is skipped because Double.parseDouble would throw on it;
                        // without now_data there is nothing to compare against.
                        if(now_data!=null&&!s.toString().equals(".")){
                            double now_kb=Double.parseDouble(s.toString());
                            double max_count=Double.parseDouble(now_data.getKbMoney());
                            // Example: balance "50" and typed "60" gives 60 > 50, so the field is
                            // reset to "50.0" (the double's string form); that setText re-enters
                            // this watcher with the capped value, which then passes.
                            if(now_kb>max_count){
                                XToastUtil.showToast("已达到最大转入数量");
                                money_ed.setText(max_count+"");
                            }

                        }

                    }else {
                        ismoney_finish=false;
                    }
                } else {
                    ismoney_finish=false;
                }
                // Called after every text change, so the button opacity follows the current text.
                updateOutBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                int length = s.toString().length();
                // Drops a leading zero unless it starts a decimal: "05" becomes "5" while "0.5"
                // stays; the replace fires the watcher again, so the early return leaves the
                // decimal check to that next pass.
                if (length > 1 && content.startsWith("0")) {
                    if (!content.startsWith("0.")) {
                        s.replace(0, 1, "");
                        return;
                    }
                }
                //如果有小数点，最多保留两位小数
                if (content.contains(".") && length - content.indexOf(".") > 3) {
                    // Example: "1.234" has length 5 and the dot at index 1, 5 - 1 = 4 > 3, so
                    // characters from index 4 on are cut, leaving "1.23".
                    s.replace(content.indexOf(".") + 3, length, "");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume so the cap in now_data reflects the current balance.
        mPresenter.getBlance();
    }

    public void updateOutBtn(){
        if(ismoney_finish){
            in_btn.setAlpha(1);
        }else{
            // Dimmed to 0.3 when the input is empty; the change is visual only.
            in_btn.setAlpha((float)0.3);
        }
    }

    @Override
    public void getBlanceSuccess(AccountBlanceEntity data) {
        // A null response leaves the previous now_data and label untouched.
        if(data!=null){
            now_data=data;
            blance_number_tv.setText("K币余额:"+data.getKbMoney());
        }
    }

    @Override
    public void moneyInSuccess() {
        XToastUtil.showToast("转入成功");
        // Closes the screen right after a successful submit.
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.do_in_btn:
                String number=money_ed.getText().toString();
                if(StringUtils.isEmpty(number)){
                    XToastUtil.showToast("转出金额不能为空");
                    return;
                }else{
                    // Only these literal zero spellings are rejected; the watcher's rules (no
                    // leading zero before a digit, at most two decimals) keep forms such as "00"
                    // or "0.000" from reaching here.
                    if(number.equals("0")||number.equals("0.0")||number.equals("0.00")){
                        XToastUtil.showToast("转出金额不能为0");
                        return;
                    }
                }
                // The raw text is sent as the amount string, unparsed.
                mPresenter.KbToMoney(number);
                break;
        }
    }
}
