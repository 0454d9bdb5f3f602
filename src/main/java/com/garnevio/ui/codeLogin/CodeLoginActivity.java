/*
 * Collects a verification code for the phone number in the "phone" intent extra and passes each
 * request to CodeLoginPresenter. A code is requested when the screen loads and on each tap of
 * tvCode; when the server accepts, the presenter calls settvCode to start a countdown on that
 * text. Tapping next sends the trimmed code, and a successful check calls upMian, which opens
 * MainActivity.
 */
package com.garnevio.ui.codeLogin;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.CountdownUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.MainActivity;

@YContentView(R.layout.activity_code_login)
public class CodeLoginActivity extends BaseActivity<CodeLoginPresenter> implements CodeLoginView {

    /**
     * Drives the countdown on tvCode. It is created in initView, so settvCode must not run before
     * the view is set up.
     */
    private CountdownUtil countdownUtil;

    private TextView tvPhone,tvCode,next;

    private ClearEditText edCode;

    @Override
    protected CodeLoginPresenter createPresenter() {
        return new CodeLoginPresenter();
    }

    @Override
    protected void initView() {
        tvPhone = findViewById(R.id.tv_phone);
        edCode = findViewById(R.id.ed_code);
        tvCode = findViewById(R.id.tv_code);
        next = findViewById(R.id.next);
        String phone = getIntent().getStringExtra("phone");

        countdownUtil = new CountdownUtil(tvCode,"重新获取");
        tvPhone.setText("已向您 "+phone+" 的手机号发送验证");

        tvCode.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        String phone = getIntent().getStringExtra("phone");
        // Requests the first code as soon as the screen loads, so the user does not have to tap
        // resend.
        mPresenter.init(phone);
    }

    @Override
    public void settvCode() {
        countdownUtil.startCountdown();
    }

    @Override
    public void upMian() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_code:
                String phone = getIntent().getStringExtra("phone");
                mPresenter.init(phone);
                break;
            case R.id.next:
                String phones = getIntent().getStringExtra("phone");

                // Input that is blank or only whitespace shows a prompt toast, and no request is
                // sent.
                if(edCode.getText().toString().trim().length() > 0){
                    mPresenter.equipmentVerify(edCode.getText().toString().trim(),phones);
                }else{
                    XToastUtil.showToast("请输入验证码");
                }
                break;
        }
    }
}
