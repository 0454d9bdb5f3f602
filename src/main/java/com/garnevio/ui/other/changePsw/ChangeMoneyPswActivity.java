/*
 * Lets the user set a new payment password after confirming an SMS code sent to the stored phone
 * number. Tapping the code button asks the presenter to send a code, and the presenter's setCode
 * callback then starts a 60-second resend countdown on handler. Submitting validates the inputs
 * and calls the presenter's verify. SMSSDK reports back through eventHandler, which forwards
 * results as messages to handler2, and only a completed code submission leads to payPwd. The
 * SMSSDK handler is registered in initView and must be unregistered in onDestroy.
 */
package com.garnevio.ui.other.changePsw;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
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
import com.garnevio.ui.forgetPsw.ForgetPswView;
import com.garnevio.ui.forgetPsw.ForgetZfPswPresenter;

@YContentView(R.layout.activity_change_money)
public class ChangeMoneyPswActivity extends BaseActivity<ForgetZfPswPresenter> implements ForgetPswView {
    protected TextView btnRight;
    protected TextView edPhone;
    protected ClearEditText edCode;
    protected View viewLine;
    protected TextView tvCode;
    protected EditText edPsw;
    private EditText edPswConfirm;
    protected Button btnRegister;
    /**
     * Seconds left on the resend countdown; runnable shows it, decrements it and resets it to 60
     * once it drops below zero.
     */
    private int count = 60;
    private String code;
    private Dialog load_dialog;
    /**
     * Drives the countdown by reposting runnable to itself.
     */
    private Handler handler = new Handler();
    @SuppressLint("HandlerLeak")
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://错误信息
                    // The Throwable's message is parsed into an SMSThrowable; when parsing yields
                    // null, no toast is shown.
                    SMSThrowable j = SMSThrowable.parse(((Throwable) (msg.obj)).getMessage());
                    if (j != null) {
                        XToastUtil.showError(j.getDescription());
                    }
                    break;
                case 2://验证成功
                    // The payment password change is sent only after SMSSDK confirms the code, and
                    // it reads the fields as they are at that moment.
                    mPresenter.payPwd(edPhone.getText().toString(), edCode.getText().toString(), edPsw.getText().toString());
                    break;
            }
        }
    };

    @Override
    protected ForgetZfPswPresenter createPresenter() {
        return new ForgetZfPswPresenter();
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

        // The phone is prefilled from the saved user info, and the countdown re-enables the code
        // button only if this text has at least 11 characters.
        edPhone.setText(UserInfoUtil.getUserInfo().getPhone());//用户的手机号


        tvCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        // The loading dialog is shown as soon as the screen is built and is closed by eventHandler
        // when any SMS callback arrives.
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
            mPresenter.getCode(edPhone.getText().toString(), "2");
        } else if (v.getId() == R.id.btn_register) {
            // Checks run in order and stop at the first failure. For example, the five-character
            // password "12345" passes the empty check but is rejected as too short, so the
            // confirmation is never compared.
            if (edCode.getText().toString().trim().length() == 0) {
                XToastUtil.showToast("请输入验证码");
                return;
            }
            if (edPsw.getText().toString().length() == 0) {
                XToastUtil.showToast("请输入密码");
                return;
            }
            if (edPsw.getText().toString().length() < 6) {
                XToastUtil.showToast("密码长度错误");
                return;
            }
            if (edPswConfirm.getText().toString().length() == 0) {
                XToastUtil.showToast("请再次确认密码");
                return;
            }
            if (!edPswConfirm.getText().toString().equals(edPsw.getText().toString())) {
                XToastUtil.showToast("两次密码不一致");
                return;
            }
            if (edCode.getText().toString().length() > 0 && edPsw.getText().toString().length() > 0) {
                mPresenter.verify(edPhone.getText().toString(), edCode.getText().toString(),
                        edPsw.getText().toString(), "2");
            }
        }
    }

    @Override
    public void setCode(String code) {
        this.code = code;
        // The countdown starts here, when the presenter reports the code, not on the button tap.
        handler.post(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so that SMSSDK stops calling into this activity
        // once it is destroyed.
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 60, the button shows "60S" down to "0S" over 61 ticks about a second
            // apart and stays disabled meanwhile. The next tick resets count to 60 and shows the
            // resend label.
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
                handler.removeCallbacks(runnable);
            }
        }
    };

    /**
     * SMSSDK result listener in which every branch dismisses the loading dialog. A completed code
     * submission is forwarded as what 2, and any non-complete result is forwarded as what 1 with
     * its data attached.
     */
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            super.afterEvent(event, result, data);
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
