/*
 * Second step of a phone change: the user enters a new number, requests a type "5" SMS code for it
 * and submits the code to ChangePhonePresenter. The presenter's status-2 verify leads to register,
 * which updates the number and closes this screen. A one-second countdown, with handler and
 * runnable sharing count, blocks repeat requests. SMSSDK results, registered for in initView,
 * arrive in eventHandler and are passed on through handler2.
 */
package com.garnevio.ui.other.changePhone;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.SMSThrowable;

@YContentView(R.layout.activity_change_phone)
public class ChangePhoneActivity extends BaseActivity<ChangePhonePresenter> implements ChangePhoneView, View.OnClickListener {

    protected TextView tv_sure;
    protected TextView btnRight;
    protected ClearEditText edPhone;
    protected TextView tvm;
    protected View view1;
    protected ClearEditText edCode;
    protected TextView tvGetcode;
    protected ClearEditText edNewPhone;
    protected TextView tvm1;
    protected View view2;
    protected ClearEditText edNewCode;
    protected TextView tvNewGetcode;

    private String code;

    private Dialog load_dialog;

    /**
     * Seconds left in the resend countdown; runnable decrements it and resets it to 60 once it
     * drops below zero.
     */
    private int count = 60;
    private Handler handler = new Handler();

    /**
     * Built on the main looper while the activity is constructed, so SMSSDK results run as UI work
     * here: what 1 carries the failure Throwable, what 2 means a code was accepted.
     */
    @SuppressLint("HandlerLeak")
    private  Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://操作提示
                    Throwable throwable = (Throwable) msg.obj;
                    // parse may return null, in which case no toast is shown.
                    SMSThrowable smsThrowable = SMSThrowable.parse(throwable.getMessage());
                    if (smsThrowable != null) {
                        XToastUtil.showError(smsThrowable.getDescription());
                    }
                    break;
                case 2:
                    mPresenter.register(edNewPhone.getText().toString());
                    break;
            }
        }
    };


    /**
     * Each run shows the remaining seconds and reposts itself one second later, so the button
     * reads 60S down to 0S; on the run after 0S, count is -1, so it resets to 60 and shows the
     * resend label.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (count >= 0) {
                tvNewGetcode.setText(count +"S");
                tvNewGetcode.setEnabled(false);
                tvNewGetcode.setTextColor(getResources().getColor(R.color.color_33));
                count--;
                handler.postDelayed(runnable, 1000);
            }else {
                count = 60;
                // Re-enabled only when the new number has at least 11 characters; otherwise the
                // button stays disabled after the countdown.
                if(edNewPhone.getText().length() >= 11) {
                    tvNewGetcode.setEnabled(true);
                }
                tvNewGetcode.setTextColor(getResources().getColor(R.color.color_tab_layout_text_sel));
                tvNewGetcode.setText("重新发送");
                handler.removeCallbacks(runnable);
            }
        }
    };

    private EventHandler eventHandler = new EventHandler(){
        @Override
        public void afterEvent(int event, int result, Object data) {
            super.afterEvent(event, result, data);
            Log.i("回调", "回调码" + result + "\t" + event);
            // Every branch dismisses the load dialog; only a completed code submission triggers
            // the register step through handler2.
            if (result == SMSSDK.RESULT_COMPLETE){
                load_dialog.dismiss();
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE){
                    //提交验证码成功
                    Message message=new Message();
                    message.what=2;
                    handler2.sendMessage(message);
                }else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE){
                    //获取验证码成功
                    load_dialog.dismiss();
                }
                else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES){
                    //返回支持发送验证码的国家列表
                    load_dialog.dismiss();
                }
            }else {
                load_dialog.dismiss();
                Message message=new Message();
                message.obj=data;
                message.what=1;
                handler2.sendMessage(message);
            }
        }
    };

    @Override
    protected ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter();
    }

    @Override
    protected void initView() {
        tv_sure = findViewById(R.id.tv_sure);
        btnRight = findViewById(R.id.btn_right);
        toolbar = findViewById(R.id.toolbar);
        edPhone = findViewById(R.id.ed_phone);
        tvm = findViewById(R.id.tvm);
        view1 = findViewById(R.id.view1);
        edCode = findViewById(R.id.ed_code);
        tvGetcode = findViewById(R.id.tv_getcode);
        edNewPhone = findViewById(R.id.ed_new_phone);
        tvm1 = findViewById(R.id.tvm1);
        view2 = findViewById(R.id.view2);
        edNewCode = findViewById(R.id.ed_new_code);
        tvNewGetcode = findViewById(R.id.tv_new_getcode);

        tvNewGetcode.setOnClickListener(this);

        tv_sure.setOnClickListener(this);

        // Created once and reused: shown when a code is submitted and dismissed inside
        // eventHandler.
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
    public void onClick(View view) {
        if(view.getId()==R.id.tv_new_getcode){
            // Requests a type "5" code for the new number and starts the countdown at once, before
            // the request returns.
            mPresenter.getCode(edNewPhone.getText().toString(),"5");
            handler.post(runnable);
        }else if(view.getId()==R.id.tv_sure){
            // Verification goes ahead whenever the new-number field is non-empty; the trimmed code
            // is sent with status 2, so on success the presenter chains into register.
            if(edNewPhone.getText().toString().length()>0){
                load_dialog.show();
                mPresenter.verify(2, edNewPhone.getText().toString(), "5", edNewCode.getText().toString().trim());
            }else{
                XToastUtil.showToast("请输入验证码");
            }
        }

    }

    @Override
    public void success() {

    }

    @Override
    public void setCode(String s) {
        code = s;
    }
   @Override
    protected void onDestroy() {
        super.onDestroy();
       // Undoes the registration made in initView, so SDK callbacks stop reaching this destroyed
       // activity.
       SMSSDK.unregisterEventHandler(eventHandler);
    }
}
