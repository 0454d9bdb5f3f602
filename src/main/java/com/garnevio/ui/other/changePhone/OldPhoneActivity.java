/*
 * First step of a phone change: the screen shows the current number, requests a type "3" SMS code
 * for it and submits the entered code through ChangePhonePresenter with status 1. On a "true"
 * result the presenter opens ChangePhoneActivity for result with request code 1. When that screen
 * returns, this one finishes too. The resend countdown shares count between handler and runnable,
 * and an SMSSDK event handler registered in initView passes results on through handler2.
 */
package com.garnevio.ui.other.changePhone;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.SMSThrowable;

@YContentView(R.layout.activity_oid_phone)
public class OldPhoneActivity extends BaseActivity<ChangePhonePresenter> implements ChangePhoneView {
    private TextView tvPhone;
    private ClearEditText edCode;
    private TextView tvCode;
    /**
     * Countdown seconds; reset to 60 once it falls below zero.
     */
    private int count = 60;
    private Handler handler = new Handler();
    private TextView next;
    private Dialog load_dialog;

    /**
     * Built on the main looper while the activity is constructed; what 1 shows a parsed SMSSDK
     * error as a toast, what 2 opens the new-number screen with the same request code 1 that the
     * presenter uses.
     */
    @SuppressLint("HandlerLeak")
    private  Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://操作提示
                    Throwable throwable = (Throwable) msg.obj;
                    SMSThrowable smsThrowable = SMSThrowable.parse(throwable.getMessage());
                    if (smsThrowable != null) {
                        XToastUtil.showError(smsThrowable.getDescription());
                    }
                    break;
                case 2:
                    Intent intent = new Intent(mContext, ChangePhoneActivity.class);
                    mContext.startActivityForResult(intent, 1);
                    break;
            }
        }
    };


    /**
     * Runs once a second from 60S down to 0S; on the following run it resets count and always
     * re-enables the button with the resend label.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (count >= 0) {
                tvCode.setText(count +"S");
                tvCode.setEnabled(false);
                tvCode.setTextColor(getResources().getColor(R.color.color_33));
                count--;
                handler.postDelayed(runnable, 1000);
            }else {
                count = 60;
                tvCode.setEnabled(true);
                tvCode.setTextColor(getResources().getColor(R.color.color_tab_layout_text_sel));
                tvCode.setText("重新发送");
                handler.removeCallbacks(runnable);
            }
        }
    };

    private EventHandler eventHandler = new EventHandler(){
        @Override
        public void afterEvent(int event, int result, Object data) {
            super.afterEvent(event, result, data);
            // Each branch dismisses the shared load dialog before doing anything else.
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
        tvPhone = findViewById(R.id.tv_phone);
        edCode = findViewById(R.id.ed_code);
        tvCode = findViewById(R.id.tv_code);
        next = findViewById(R.id.next);
        // The number comes from the cached user, the same source used for the code request and for
        // verification.
        tvPhone.setText("你的手机号：" + UserInfoUtil.getUserInfo().getPhone());

        // Created once and reused by eventHandler, which dismisses it on every SMSSDK result.
        load_dialog = CustomDialogUtil.showLoadDialog(this, "加载中");

        SMSSDK.registerEventHandler(eventHandler);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getCode(UserInfoUtil.getUserInfo().getPhone(),"3");
                // The countdown starts at once, without waiting for the code request to return.
                handler.post(runnable);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only codes are rejected with a toast before any server call.
                if (edCode.getText().toString().trim().isEmpty()) {
                    XToastUtil.showToast("请输入验证码");
                    return;
                }
                mPresenter.verify(1, UserInfoUtil.getUserInfo().getPhone(), "3", edCode.getText().toString().trim());

            }
        });

    }

    @Override
    public void setCode(String s) {

    }

    @Override
    public void success() {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the presenter's verify or from handler2; any result code
        // closes this screen, so backing out of the new-number screen also ends the flow.
        if (requestCode == 1) {
            mContext.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so SDK callbacks stop reaching this activity after
        // it is destroyed.
        SMSSDK.unregisterEventHandler(eventHandler);
    }
}
