/*
 * Runs the phone registration screen. The user requests an SMS code, enters it with a password,
 * and the presenter verifies the code and registers the account, which ends in MainActivity.
 * Button clicks go through onClick to RegisterPresenter, and its results come back through the
 * RegisterView callbacks. A consent dialog holds two clickable spans; each one fetches a document
 * and opens it in WebActivity. An SMSSDK event handler is registered in initView and removed in
 * onDestroy, and it passes its results through handler2 so that toasts and the register call run
 * on the main thread.
 */
package com.garnevio.ui.register;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.elvatra.mvpframework.utils.CountdownUtil;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.SMSThrowable;
import com.garnevio.ui.MainActivity;
import com.garnevio.ui.WebActivity;

@YContentView(R.layout.activity_register)
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView, View.OnClickListener {

    protected ClearEditText edPhone;
    protected ClearEditText edCode;
    protected TextView tvCode;
    protected EditText edPsw;
    protected TextView btnProtocol;
    protected TextView btnYs;
    protected Button btnRegister;
    /**
     * Runs the countdown shown on tvCode after a code is requested.
     */
    CountdownUtil countdownUtil;
    /**
     * Receives the data field of the getCode response through setCode.
     */
    private String code;
    String doc_content;
    /**
     * Kept so that each SMSSDK callback path in eventHandler can dismiss it.
     */
    private Dialog load_dialog;
    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edPhone = (ClearEditText) findViewById(R.id.ed_phone);
        edCode = (ClearEditText) findViewById(R.id.ed_code);
        tvCode = (TextView) findViewById(R.id.tv_code);
        tvCode.setOnClickListener(this);
        edPsw = (EditText) findViewById(R.id.ed_psw);
        btnProtocol = (TextView) findViewById(R.id.btn_protocol);
        btnYs = (TextView) findViewById(R.id.btn_ys);
        btnRegister = (Button) findViewById(R.id.btn_register);
        btnRegister.setOnClickListener(this);
        btnProtocol.setOnClickListener(this);
        btnYs.setOnClickListener(this);
        countdownUtil = new CountdownUtil(tvCode,"重新获取");
        // The password variation takes effect only when it is combined with TYPE_CLASS_TEXT, which
        // masks the typed characters.
        edPsw.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        // setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing is turned
        // back on just below.
        btnProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnYs.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnProtocol.getPaint().setAntiAlias(true);
        btnYs.getPaint().setAntiAlias(true);
        load_dialog= CustomDialogUtil.showLoadDialog(RegisterActivity.this,"加载中");
        // Must be paired with unregisterEventHandler in onDestroy, or the SDK keeps calling into
        // this activity after it is gone.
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
        if ( view.getId() == R.id.tv_code){
            // Only the length is checked, and it must be exactly 11: a 10-character entry shows
            // the toast, while any 11 characters pass.
            if (edPhone.getText().toString().length() == 11){
                mPresenter.getCode(edPhone.getText().toString(),"0");
                // The countdown starts as soon as the request is sent, so it runs even if the
                // request later fails.
                countdownUtil.startCountdown();
            }else {
                XToastUtil.showToast("请输入正确手机号");
            }
        }else if (view.getId() == R.id.btn_register){
            // All three checks must pass, or the click does nothing and shows no message. The code
            // is trimmed before it is sent, but the phone and password are sent as typed.
            if (edCode.getText().toString().length() > 0 && edPsw.getText().toString().length()>0&&
                    edPhone.getText().toString().length() == 11){
                mPresenter.verify(edPhone.getText().toString(),"0",edCode.getText().toString().trim(),edPsw.getText().toString());
            }
        }else if (view.getId() == R.id.btn_protocol){
            // Both links open the same consent dialog; the span tapped inside it decides which
            // document is fetched.
            showDialog();
        }else if (view.getId() == R.id.btn_ys){
            showDialog();
        }
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void success() {
        // Finishing this activity means Back from MainActivity does not return to registration.
        startActivity(new Intent(RegisterActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void setDoc(String doc_content) {
        this.doc_content = doc_content;
    }

    @Override
    public void getUserAgreementSuccess(String content) {
        Intent intent = new Intent(RegisterActivity.this, WebActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("title","注册协议");
        startActivity(intent);
    }

    @Override
    public void getPrivatePolicySuccess(String content) {
        Intent intent = new Intent(RegisterActivity.this, WebActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("title","隐私政策");
        startActivity(intent);
    }

    public void showDialog() {
        // A new dialog is built on every call, so repeated taps stack separate dialogs.
        Dialog show_dialog = new Dialog(mContext, R.style.DialogThemeNoTitle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_xy_layout, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvAgree = (TextView) view.findViewById(R.id.tv_agree);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("服务协议和隐私政策");
        // Taps outside the dialog are ignored, so the user must choose agree or cancel.
        show_dialog.setCanceledOnTouchOutside(false);
        SpannableStringBuilder builder = null;
        final ClickableSpan myClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("lpk", "触发点击");

                // The fetched text comes back through getUserAgreementSuccess, which opens
                // WebActivity.
                mPresenter.getagreement();

            }
        };
        builder = new SpannableStringBuilder();
        builder.append("请你务必审慎阅读、充分理解“注册协议”和“隐私政策”各条款,包括但不限于:为了向你提供即时通讯业务、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置中”查看、变更、删除个人信息并管理你的授权。\n你可阅读《注册协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务");

        // The offsets are character indices into the text appended above. Editing that text moves
        // which characters become clickable, and an end past its length makes setSpan throw.
        builder.setSpan(myClickSpan, 115, 121, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final ClickableSpan myClickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("lpk", "触发点击");

                mPresenter.getPrivate();

            }
        };
        // This range starts one character after the first one ends, so the two clickable regions
        // never overlap.
        builder.setSpan(myClickSpan1, 122, 128, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体前景色为指定色
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        ForegroundColorSpan foreSpan1 = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        // The colour spans cover the same ranges as the click spans, so the highlighted text is
        // exactly the tappable text.
        builder.setSpan(foreSpan, 115, 121, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foreSpan1, 122, 128, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Agreeing only closes the dialog and leaves the screen as it was.
                        show_dialog.dismiss();
                    }
                });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_dialog.dismiss();
                // Cancelling closes the dialog and the whole registration screen.
                RegisterActivity.this.finish();
            }
        });
        // Without LinkMovementMethod, the TextView does not pass taps on to its ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(builder);
        Window window = show_dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams p = window.getAttributes();
        // Sets the dialog to full width and content height, centred, once its content view is in
        // place.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(p);
        show_dialog.show();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // msg.obj must be a Throwable; eventHandler puts the SDK's failure data there.
                    String message = ((Throwable) msg.obj).getMessage();
                    SMSThrowable smsThrowable = SMSThrowable.parse(message);
                    String description = smsThrowable != null ? smsThrowable.getDescription() : null;
                    // The message falls back from the parsed description to the raw message. When
                    // parse returns null and getMessage is null, the fixed text "验证失败" is shown.
                    XToastUtil.showError(description != null ? description : (message != null ? message : "验证失败"));
                    break;
                case 2:
                    // After the SDK confirms the code, registration runs with duration "1" and the
                    // trimmed phone number.
                    mPresenter.register(edPhone.getText().toString().trim(),"1",edPsw.getText().toString());

                    break;
            }
        }
    };
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            super.afterEvent(event, result, data);
            if (result == SMSSDK.RESULT_COMPLETE) {
                //回调完成
                load_dialog.dismiss();
                // A successful code submission becomes message 2, which triggers register on the
                // main thread.
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    //提交验证码成功,说明验证通过
                    Message msg = new Message();
                    msg.what = 2;
                    handler2.sendMessage(msg);

                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    //获取验证码成功
                    load_dialog.dismiss();

                } else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                    load_dialog.dismiss();
                    //返回支持发送验证码的国家列表
                }
            } else {
                // On failure, the SDK's data is forwarded as message 1 so that the error toast is
                // shown on the main thread.
                load_dialog.dismiss();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = data;
                handler2.sendMessage(msg);


            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the handler stops SDK callbacks from touching the dialog and presenter of a
        // destroyed activity.
        SMSSDK.unregisterEventHandler(eventHandler);
    }
}
