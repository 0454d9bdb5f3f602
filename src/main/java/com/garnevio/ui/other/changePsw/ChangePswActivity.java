/*
 * Lets the user set a new login password after confirming an SMS code sent to the stored phone
 * number. Tapping the code button asks the presenter for a code and starts a 60-second resend
 * countdown right away. Submitting checks the two password fields and calls the presenter's
 * verify. SMSSDK reports back through eventHandler, which forwards results as messages to
 * handler2, and only a completed code submission leads to register. The SMSSDK handler is
 * registered in initView and unregistered in onDestroy.
 */
package com.garnevio.ui.other.changePsw;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.SMSThrowable;
import com.garnevio.ui.forgetPsw.ForgetPswPresenter;
import com.garnevio.ui.forgetPsw.ForgetPswView;

@YContentView(R.layout.activity_change_psw)
public class ChangePswActivity extends BaseActivity<ForgetPswPresenter> implements ForgetPswView {
    protected TextView btnRight;
    protected TextView edPhone;
    protected ClearEditText edCode;
    protected View viewLine;
    protected TextView tvCode;
    protected EditText edPsw;
    private EditText edPswConfirm;
    protected Button btnRegister;
    /**
     * Countdown seconds; runnable ticks this down from 60 and resets it to 60 once it passes zero.
     */
    private int count = 60;
    private String code;
    private Dialog load_dialog;
    private Handler handler = new Handler();
    @SuppressLint("HandlerLeak")
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://错误信息
                    SMSThrowable j = SMSThrowable.parse(((Throwable) (msg.obj)).getMessage());
                    if (j != null) {
                        XToastUtil.showError(j.getDescription());
                    }
                    break;
                case 2://验证成功
                    // Once the code is confirmed, the presenter's register is called with the
                    // phone, "2" and the untrimmed password field.
                    mPresenter.register(edPhone.getText().toString(), "2", edPsw.getText().toString());
                    break;
            }
        }
    };

    @Override
    protected ForgetPswPresenter createPresenter() {
        return new ForgetPswPresenter();
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edPhone = findViewById(R.id.ed_phone);
        edCode = findViewById(R.id.ed_code);
        viewLine = findViewById(R.id.view_line);
        tvCode = findViewById(R.id.tv_code);
        edPsw = findViewById(R.id.ed_psw);
        edPswConfirm = findViewById(R.id.ed_psw_confirm);
        btnRegister = findViewById(R.id.btn_register);

        // The phone comes from the saved user info, and the countdown re-enables the code button
        // at its end only if this text has at least 11 characters.
        edPhone.setText(UserInfoUtil.getUserInfo().getPhone());


        tvCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        // The loading dialog is opened here and is closed by eventHandler when any SMS callback
        // arrives.
        load_dialog = CustomDialogUtil.showLoadDialog(this, "加载中");
        SMSSDK.registerEventHandler(eventHandler);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_code) {
            mPresenter.getCode(edPhone.getText().toString(), "1");
            // Here the countdown starts on the tap itself, and setCode only stores the code.
            handler.post(runnable);
        } else if (v.getId() == R.id.btn_register) {
            // Passwords are compared after trimming, so "abc " and "abc" count as matching, while
            // verify and register receive the untrimmed field text. No minimum length is checked
            // on this screen.
            String psw = edPsw.getText().toString().trim();
            String pswConfirm = edPswConfirm.getText().toString().trim();
            if (psw.length() == 0) {
                XToastUtil.showToast("密码不能为空");
                return;
            }

            if (pswConfirm.length() == 0) {
                XToastUtil.showToast("请确认密码");
                return;
            }
            if (!psw.equals(pswConfirm)) {
                XToastUtil.showToast("密码不一致，请重新输入");
                return;
            }
            // Verify is called only when the code field is non-empty. The code is trimmed before
            // it is passed, with "1" as the second argument.
            if (edCode.getText().toString().length() > 0 && edPsw.getText().toString().length() > 0) {
                mPresenter.verify(edPhone.getText().toString(), "1",
                        edCode.getText().toString().trim(), edPsw.getText().toString());
            }
        }
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with initView so that SMSSDK no longer calls this activity after it
        // is destroyed.
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // From 60, the label runs "60S" down to "0S" with the button disabled, one tick per
            // second, and then the count resets and the resend label is shown.
            if (count >= 0) {
                tvCode.setText(count + "S");
                tvCode.setEnabled(false);
                tvCode.setTextColor(getResources().getColor(R.color.color_33));
                count--;
                handler.postDelayed(runnable, 1000);
            } else {
                count = 60;
                if (edPhone.getText().length() >= 11) {
                    tvCode.setEnabled(true);
                }
                tvCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvCode.setText("重新发送");
                // Removing pending callbacks ends the chain, which the next tap on the code button
                // restarts.
                handler.removeCallbacks(runnable);
            }
        }
    };

    /**
     * SMSSDK result listener in which every path dismisses the loading dialog. A completed code
     * submission is posted as what 2, and any non-complete result is printed and posted as what 1
     * with its data.
     */
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            super.afterEvent(event, result, data);
            // Logs the raw result code of each SMS callback.
            Log.e("----->>>短信回调", result + "");
            if (result == SMSSDK.RESULT_COMPLETE) {
                switch (event) {
                    case SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE://验证短信
                        load_dialog.dismiss();
                        Message message2 = new Message();
                        message2.what = 2;
                        handler2.sendMessage(message2);
                        break;
                    case SMSSDK.EVENT_GET_VERIFICATION_CODE://获取短信
                        load_dialog.dismiss();
                        break;
                    case 1:
                        load_dialog.dismiss();
                        break;
                }
            } else {
                ((Throwable) data).printStackTrace();
                load_dialog.dismiss();
                Message m = new Message();
                m.obj = data;
                m.what = 1;

                handler2.sendMessage(m);

            }
        }
    };


    @Override
    public void success() {

    }
}
