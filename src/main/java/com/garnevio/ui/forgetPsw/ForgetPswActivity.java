/*
 * Reset-password screen: the user enters a phone number, requests an SMS code, and then submits
 * the code with a new password typed twice. Requesting a code starts a countdown on the code
 * button, driven by a Handler and a Runnable that reschedules itself each second. Submitting
 * checks the inputs locally and then hands them to ForgetPswPresenter, which verifies the code and
 * changes the password. A checkbox toggles whether the first password field shows its text.
 */
package com.garnevio.ui.forgetPsw;

import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;

@YContentView(R.layout.activity_forget_psw)
public class ForgetPswActivity extends BaseActivity<ForgetPswPresenter> implements ForgetPswView, View.OnClickListener {

    protected ClearEditText edPhone;
    protected ClearEditText edCode;
    protected TextView tvCode;
    protected EditText edPsw;
    protected EditText edSurePsw;
    protected Button btnRegister;
    protected CheckBox btnDisplayPsw;
    /**
     * Filled by setCode with the data that the code request returns.
     */
    private String code;
    /**
     * Seconds left in the countdown; it is reset to 60 once it has run past zero.
     */
    private int count = 60;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick shows count and then decrements it, so starting from 60 the button reads
            // "60S" down to "0S" over 61 ticks. The tick that sees -1 restores the button and
            // stops rescheduling.
            if (count >= 0) {
                tvCode.setText(count + "S");
                tvCode.setEnabled(false);
                tvCode.setTextColor(getResources().getColor(R.color.color_33));
                count--;
                handler.postDelayed(runnable, 1000);
            } else {
                count = 60;
                // The button becomes clickable again only if the phone field still holds at least
                // 11 characters; otherwise it stays disabled while showing the resend text.
                if (edPhone.getText().length() >= 11)
                    tvCode.setEnabled(true);
                tvCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvCode.setText("重新发送");
                handler.removeCallbacks(runnable);
            }
        }


    };

    @Override
    protected ForgetPswPresenter createPresenter() {
        return new ForgetPswPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        edPhone = findViewById(R.id.ed_phone);
        edCode = findViewById(R.id.ed_code);
        tvCode = findViewById(R.id.tv_code);
        tvCode.setOnClickListener(this);
        edPsw = findViewById(R.id.ed_psw);
        edSurePsw = findViewById(R.id.ed_sure_psw);
        btnRegister = findViewById(R.id.btn_register);
        btnRegister.setOnClickListener(this);
        btnDisplayPsw = findViewById(R.id.btn_displayPsw);
        btnDisplayPsw.setChecked(false);
    }

    @Override
    protected void initListener() {
        btnDisplayPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only edPsw changes; the confirmation field keeps its own input type.
                if (isChecked){
                    //如果选中，显示密码
                    edPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else{
                    //否则隐藏密码
                    edPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void success() {
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_code) {
            // Exactly 11 characters are required. The countdown starts at once without waiting for
            // the server reply, and while it runs the disabled button blocks repeat taps.
            if (edPhone.getText().toString().length()==11){
                mPresenter.getCode(edPhone.getText().toString(), "1");
                handler.post(runnable);
            }else{
                XToastUtil.showToast("请输入正确手机号");
            }
        } else if (view.getId() == R.id.btn_register) {
            // The match check runs first, so two empty fields pass it and fall through to the
            // checks below.
            if (!edPsw.getText().toString().equals(edSurePsw.getText().toString())) {
                XToastUtil.showToast("两次输入的密码不一致");
                return;
            }
            // If the code or password is empty, or the phone is not 11 characters, nothing is sent
            // and no message is shown. The code is trimmed, but the password is sent as typed.
            if (edCode.getText().toString().length()>0&&edPsw.getText().toString().length()>0&&edPhone.getText().toString().length()==11)
            mPresenter.verify(edPhone.getText().toString(), "1", edCode.getText().toString().trim(), edPsw.getText().toString());
        }
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }
}
