/*
 * Final step of a one-key registration: shows the phone number passed in through startActivity,
 * takes a password twice, and asks OneKeyRegisterEndPresenter to register once both entries match.
 * Tapping either agreement label opens a dialog whose inline links ask the presenter for the
 * agreement or privacy text. The presenter answers through the OneKeyRegisterEndView callbacks,
 * which open WebActivity with that content. The phone and token read in initView are kept in
 * fields and reused when registering, so initView must run before the register button can be
 * tapped.
 */
package com.garnevio.login.ui.onKeyLogin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.login.R;

public class OneKeyRegisterEndActivity extends BaseMvpActivity<OneKeyRegisterEndPresenter> implements OneKeyRegisterEndView, View.OnClickListener {


    private ImageView ok_logo;
    private RelativeLayout rl_username;
    private ImageView img_phone;
    private TextView phone_tv;
    private ImageView img_psw1;
    private ClearEditText psw_ed;
    private ImageView img_psw;
    private ClearEditText psw1_ed;
    private TextView register_tv;
    /**
     * Phone number from the launching intent; it is shown in phone_tv and sent unchanged with the
     * registration request.
     */
    private String mPhone;
    /**
     * Token from the launching intent; it is only forwarded, as the last argument of the
     * presenter's register call.
     */
    private String token;
    private TextView register_agreement_tv;
    private TextView privacy_agreement_tv;

    /**
     * The "phone" and "token" extra keys must match the keys read in initView, or both fields end
     * up null.
     */
    public static void startActivity(Context context, String phone,String token) {
        Intent intent = new Intent(context, OneKeyRegisterEndActivity.class);
        intent.putExtra("phone",phone);
        intent.putExtra("token",token);
        context.startActivity(intent);
    }

    @Override
    protected OneKeyRegisterEndPresenter buildPresenter() {
        return new OneKeyRegisterEndPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_one_key_register_end_layout;
    }

    @Override
    protected void initView() {

        ok_logo = findViewById(R.id.ok_logo);
        rl_username = findViewById(R.id.rl_username);
        img_phone = findViewById(R.id.img_phone);
        phone_tv = findViewById(R.id.phone_tv);
        img_psw1 = findViewById(R.id.img_psw1);
        psw_ed = findViewById(R.id.psw_ed);
        img_psw = findViewById(R.id.img_psw);
        psw1_ed = findViewById(R.id.psw1_ed);
        register_tv = findViewById(R.id.register_tv);
        register_agreement_tv=findViewById(R.id.register_agreement_tv);
        privacy_agreement_tv=findViewById(R.id.privacy_agreement_tv);
        // If the extra is missing, getStringExtra returns null, and setText(null) leaves phone_tv
        // empty instead of failing.
        mPhone = getIntent().getStringExtra("phone");
        token = getIntent().getStringExtra("token");
        phone_tv.setText(mPhone);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Checks run in order and stop at the first failure: empty password, then empty
        // confirmation, then mismatch. For example, "abc" and "abd" only reach the mismatch toast
        // once both fields are filled.
        register_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(psw_ed.getText().toString())) {
                    ToastUtils.show("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(psw1_ed.getText().toString())) {
                    ToastUtils.show("请确认密码");
                    return;
                }
                if (!psw_ed.getText().toString().equals(psw1_ed.getText().toString())) {
                    ToastUtils.show("两次密码输入不一致,请重新输入");
                    return;
                }
                // t_type is always "1" from this screen; the presenter reorders these arguments
                // before building the LoginApi request.
                getPresenter().register(mPhone,"1",psw_ed.getText().toString(),token);
            }
        });
        // Both agreement labels share this class's onClick, which opens the same dialog for either
        // one.
        register_agreement_tv.setOnClickListener(this);
        privacy_agreement_tv.setOnClickListener(this);
    }

    @Override
    protected ITitleBar buildTitleBar() {
        DeftTitleBar deftTitleBar = new DeftTitleBar(getContext());
        deftTitleBar.setTitleText("注册");
        return deftTitleBar;
    }

    @Override
    public void onClick(View v) {
        // The handler continues only when ClickFastUtils.isFastClick() returns true; otherwise the
        // tap is dropped.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.privacy_agreement_tv || id == R.id.register_agreement_tv) {
            showDialog();
        }
    }

    /**
     * A new Dialog and view are built on each call, so repeated taps each inflate a fresh dialog.
     */
    public void showDialog(){
        Dialog show_dialog=new Dialog(OneKeyRegisterEndActivity.this,R.style.DialogThemeNoTitle);
        View view = LayoutInflater.from(OneKeyRegisterEndActivity.this).inflate(R.layout.dialog_xy_layout, null);
        TextView contentTv = view.findViewById(R.id.tv_content);
        TextView redTv = view.findViewById(R.id.tv_cancel);
        TextView blackTv = view.findViewById(R.id.tv_agree);
        TextView titleTv = view.findViewById(R.id.tv_title);
        titleTv.setText("注册协议和隐私政策");
        // Taps outside are ignored, so the dialog closes only through one of its two buttons.
        show_dialog.setCanceledOnTouchOutside(false);
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
        spannableStringBuilder.append("请你务必审慎阅读、充分理解“注册协议”和“隐私政策”各条款,包括但不限于:为了向你提供即时通讯业务、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置中”查看、变更、删除个人信息并管理你的授权。\n你可阅读《注册协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务");
        // 115..121 is 《注册协议》, 122..128 is 《隐私政策》 in the text above
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("lpk", "触发点击");
                // The reply arrives asynchronously through getUserAgreementSuccess, which starts
                // WebActivity.
                getPresenter().getagreement();
            }
        }, 115, 121, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("lpk", "触发点击");
                getPresenter().getPrivate();
            }
        }, 122, 128, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Two separate span objects are needed because calling setSpan again with the same object
        // moves it instead of adding a second span.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        spannableStringBuilder.setSpan(foregroundColorSpan,115,121,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan1,122,128,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Agreeing only dismisses the dialog and leaves the registration screen open.
        blackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_dialog.dismiss();
            }
        });
        // Declining dismisses the dialog and finishes the activity, so refusing the terms leaves
        // registration.
        redTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_dialog.dismiss();
                finish();
            }
        });
        // Without LinkMovementMethod, the ClickableSpans in contentTv would not receive taps.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(spannableStringBuilder);
        Window window = show_dialog.getWindow();
        // The inflated view is set directly on the dialog window; the params below stretch it to
        // full width, fit its height to the content and center it.
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        show_dialog.show();
    }

    @Override
    public void getUserAgreementSuccess(String content) {
        // Called by the presenter with the fetched text; WebActivity receives it under "content",
        // with a fixed title.
        Intent intent = new Intent(OneKeyRegisterEndActivity.this,WebActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("title","注册协议");
        startActivity(intent);
    }

    @Override
    public void getPrivatePolicySuccess(String content) {
        Intent intent = new Intent(OneKeyRegisterEndActivity.this,WebActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("title","隐私政策");
        startActivity(intent);
    }
}
