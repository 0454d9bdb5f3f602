/*
 * Binds a phone number to the account identified by the openid and type extras. The user enters a
 * phone number, an SMS code and a password. The presenter verifies the code, binds, logs in and
 * then calls success, reading openid and type back through setOpenId and setType. Requesting a
 * code starts a countdown on the code button, driven by a main-thread Handler that re-posts one
 * Runnable every second.
 */
package com.garnevio.ui.bindPhone;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.MainActivity;

@YContentView(R.layout.activity_bind_phone)
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneView, View.OnClickListener {

    protected ClearEditText edPhone;
    protected ClearEditText edCode;
    protected TextView tvCode;
    protected EditText edPsw;
    protected TextView btnProtocol;
    protected Button btnRegister;
    private String openid;
    private String type;
    private String code;

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    protected void initView() {
        openid = getIntent().getStringExtra("openid");
        type = getIntent().getStringExtra("type");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edPhone = findViewById(R.id.ed_phone);
        edCode = findViewById(R.id.ed_code);
        tvCode = findViewById(R.id.tv_code);
        tvCode.setOnClickListener(this);
        edPsw = findViewById(R.id.ed_psw);
        btnProtocol = findViewById(R.id.btn_protocol);
        btnRegister = findViewById(R.id.btn_register);
        btnRegister.setOnClickListener(this);
    }

    /**
     * Holds the seconds left in the countdown. Each tick shows the value, then decrements it, so
     * the button reads 60S down to 0S over 61 ticks. The reset branch runs on the next tick, when
     * count is -1.
     */
    private int count = 60;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (count >= 0) {
                tvCode.setText(count+"S");
                tvCode.setEnabled(false);
                tvCode.setTextColor(getResources().getColor(R.color.color_33));
                count--;
                handler.postDelayed(runnable, 1000);
            } else {
                count = 60;
                // The button is re-enabled only if the phone field holds at least 11 characters;
                // otherwise it stays disabled after the reset.
                if (edPhone.getText().length()>=11){
                    tvCode.setEnabled(true);
                }
                tvCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvCode.setText("重新发送");
                handler.removeCallbacks(runnable);
            }
        }
    };
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_code) {
            // Only exactly 11 characters are accepted; any other length shows a toast and sends
            // nothing. The code request and the countdown start together, without waiting for the
            // server's reply.
            if (edPhone.getText().toString().length() == 11) {
                mPresenter.getCode(edPhone.getText().toString(),"0");
                // The first tick of the runnable disables tvCode for the rest of the countdown.
                handler.post(runnable);

            } else {
                XToastUtil.showToast("请输入正确手机号");
            }
        } else if (v.getId() == R.id.btn_register) {
            // The chain proceeds only with a non-empty code, a non-empty password and an
            // 11-character phone. Otherwise the tap does nothing and shows no message. The code is
            // trimmed, but the password is not.
            if (edCode.getText().toString().length()>0&&edPsw.getText().toString().length()>0&&edPhone.getText().toString().length()==11){
                mPresenter.verify(edPhone.getText().toString(),"0",edCode.getText().toString().trim(),edPsw.getText().toString());

            }
        }
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void success() {
        // Reached only after login has stored the user. It opens MainActivity but does not finish
        // this activity.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public String setOpenId() {
        // Returns the "openid" extra read in initView, which is null if the intent did not carry
        // it.
        return openid;
    }

    @Override
    public String setType() {
        return type;
    }
}
