/*
 * Runs the phone-number registration screen. initView binds the widgets and creates a resend
 * countdown on the code button. initListener checks the input before passing it to the presenter,
 * and either agreement link opens a terms dialog with two tappable spans. Tapping a span makes the
 * presenter fetch that document and call back getUserAgreementSuccess or getPrivatePolicySuccess,
 * which open WebActivity with the text. The listeners use fields that initView assigns, so
 * initView has to run first.
 */
package com.garnevio.login.ui.smsRegister;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.interfaces.ITitleBar;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.ui.WebActivity;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.baselibrary.ui.widget.DeftTitleBar;
import com.garnevio.baselibrary.utils.CountdownUtil;
import com.garnevio.baselibrary.utils.MatchUtils;
import com.garnevio.baselibrary.utils.RegularUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.login.R;

public class SMSRegisterActivity extends BaseMvpActivity<SMSRegisterPresenter> implements SMSRegisterView {
    private ImageView ok_logo;
    private RelativeLayout rl_username;
    private ImageView img_phone;
    private ClearEditText phone_ed;
    private ImageView img_yzm;
    private ClearEditText code_ed;
    private TextView code_tv;
    private ImageView img_psw;
    private ClearEditText psw_ed;
    private TextView register_btn;
    private TextView register_agreement_tv;
    private TextView privacy_agreement_tv;

    @Override
    protected int getLayout() {
        return R.layout.activity_sms_register_layout;
    }

    @Override
    protected SMSRegisterPresenter buildPresenter() {
        return new SMSRegisterPresenter();
    }

    @Override
    protected void initView() {
        // The casts must match the widget types in activity_sms_register_layout, or a
        // ClassCastException is thrown here.
        ok_logo = (ImageView) findViewById(R.id.ok_logo);
        rl_username = (RelativeLayout) findViewById(R.id.rl_username);
        img_phone = (ImageView) findViewById(R.id.img_phone);
        phone_ed = (ClearEditText) findViewById(R.id.phone_ed);
        img_yzm = (ImageView) findViewById(R.id.img_yzm);
        code_ed = (ClearEditText) findViewById(R.id.code_ed);
        code_tv = (TextView) findViewById(R.id.code_tv);
        img_psw = (ImageView) findViewById(R.id.img_psw);
        psw_ed = (ClearEditText) findViewById(R.id.psw_ed);
        register_btn = (TextView) findViewById(R.id.register_btn);
        register_agreement_tv = (TextView) findViewById(R.id.register_agreement_tv);
        privacy_agreement_tv = (TextView) findViewById(R.id.privacy_agreement_tv);

        // setFlags replaces the paint's whole flag set with the underline flag rather than adding
        // to it.
        register_agreement_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacy_agreement_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The countdown drives code_tv, the same view whose click requests a code, so the
        // countdown and the request button share one widget.
        countdownUtil = new CountdownUtil(code_tv, "重新获取");

    }

    /**
     * Assigned in initView and used only by the code button's click handler.
     */
    private CountdownUtil countdownUtil;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        code_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phone_ed.getText().toString();
                // An empty number only shows a prompt; a non-empty one must also pass
                // RegularUtil's phone check before any request is made.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号");
                } else {
                    if (!RegularUtil.matchPhoneNumber(phone)) {
                        ToastUtils.show("请输入正确的手机号");
                        return;
                    }
                    // The countdown starts before the request is sent, and nothing here stops it
                    // if the request fails; the presenter's error path only shows a toast.
                    countdownUtil.startCountdown();
                    getPresenter().getCode(phone);
                }
            }
        });

        register_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phone_ed.getText().toString();
                String code = code_ed.getText().toString();
                String password = psw_ed.getText().toString();
                // Checks run in order: empty phone, phone format (via MatchUtils, not the
                // RegularUtil check the code button uses), empty code, empty password. The first
                // failure shows a toast and returns, so the presenter sees only non-empty values.
                // The password has no length or format rule here.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (!MatchUtils.matchPhoneNumber(phone)) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show("请输入密码");
                    return;
                }
                // "1" is sent as from_type; the presenter appends its own fixed arguments to the
                // request.
                getPresenter().register(phone, password, "1", code);
            }
        });
        register_agreement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both agreement links open the same dialog; the user picks the document through
                // the spans inside it.
                showDialog();
            }
        });
        privacy_agreement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    @Override
    protected ITitleBar buildTitleBar() {
        DeftTitleBar deftTitleBar = new DeftTitleBar(getContext());
        deftTitleBar.setTitleText("注册");
        return deftTitleBar;
    }

    /**
     * Builds and shows a new dialog on each call, so repeated taps can stack dialogs. The content
     * text gets two clickable, coloured ranges that start presenter fetches. Agree only closes the
     * dialog, while Cancel also closes this screen.
     */
    public void showDialog() {
        final Dialog show_dialog = new Dialog(this, R.style.DialogThemeNoTitle);
        View inflate_ = LayoutInflater.from(this).inflate(R.layout.dialog_xy_layout, null);
        TextView tv_content = inflate_.findViewById(R.id.tv_content);
        TextView tv_cancel = inflate_.findViewById(R.id.tv_cancel);
        TextView tv_agree = inflate_.findViewById(R.id.tv_agree);
        TextView tv_title = inflate_.findViewById(R.id.tv_title);
        tv_title.setText("注册协议和隐私政策");
        // Tapping outside the dialog does not close it.
        show_dialog.setCanceledOnTouchOutside(false);
        SpannableStringBuilder spannableStringBuilderName = new SpannableStringBuilder();
        spannableStringBuilderName.append("请你务必审慎阅读、充分理解“注册协议”和“隐私政策”各条款,包括但不限于:为了向你提供即时通讯业务、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置中”查看、变更、删除个人信息并管理你的授权。\n你可阅读《注册协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务");
        // 115..121 is 《注册协议》 and 122..128 is 《隐私政策》 in the last sentence
        spannableStringBuilderName.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("lpk", "触发点击");
                // Only starts the fetch; the text arrives later through getUserAgreementSuccess.
                getPresenter().getagreement();
            }
        }, 115, 121, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilderName.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("lpk", "触发点击");
                // The result arrives through getPrivatePolicySuccess.
                getPresenter().getPrivate();
            }
        }, 122, 128, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each range needs its own ForegroundColorSpan instance, because setting the same span
        // object a second time on a Spannable moves it instead of copying it. The indices match
        // the clickable spans, so changing the text on the long string means updating all four
        // ranges.
        ForegroundColorSpan foregroundColorSpan_xy = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        ForegroundColorSpan foregroundColorSpan_yszc = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        spannableStringBuilderName.setSpan(foregroundColorSpan_xy, 115, 121, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilderName.setSpan(foregroundColorSpan_yszc, 122, 128, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing closes the dialog and leaves the user on the registration screen.
                show_dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_dialog.dismiss();
                // Cancelling closes both the dialog and this activity, so the user cannot register
                // without agreeing.
                finish();
            }
        });

        // Without LinkMovementMethod the TextView sends no taps to its ClickableSpans, and the two
        // links would do nothing.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(spannableStringBuilderName);
        Window dialogWindow = show_dialog.getWindow();
        // The inflated view becomes the dialog window's content directly, so the Dialog theme's
        // own content view is replaced.
        dialogWindow.setContentView(inflate_);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Full width and content height, centred. The changed attributes take effect through the
        // setAttributes call below.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(layoutParams);
        show_dialog.show();
    }

    @Override
    public void getUserAgreementSuccess(String content) {
        // The two success callbacks differ only in the title extra. The keys "content" and "title"
        // must match what WebActivity reads.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", "注册协议");
        startActivity(intent);
    }

    @Override
    public void getPrivatePolicySuccess(String content) {
        // Same as getUserAgreementSuccess except for the title extra.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }
}
