/*
 * Registration screen offering one-key registration through the OneKeyLoginManager SDK, SMS
 * registration, and an agreement dialog whose linked phrases fetch document text. In the one-key
 * flow, a click shows the loading dialog and sets the auth theme, then openLoginAuthActivity opens
 * the SDK page. A token result with code 1000 is parsed into bean and sent to the presenter. The
 * presenter's reply comes back through getOneKeyRegister, which reads that same bean's token.
 * Agreement links call presenter fetches, and their results open WebActivity with the returned
 * content and a title.
 */
package com.garnevio.login.ui.register;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garnevio.baselibrary.interfaces.ITitleBar;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.ui.WebActivity;
import com.garnevio.baselibrary.ui.widget.DeftTitleBar;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.login.R;
import com.garnevio.login.ui.onKeyLogin.OneKeyRegisterEndActivity;
import com.garnevio.login.ui.onKeyLogin.bean.OneKeyAuthBean;
import com.garnevio.login.ui.onKeyLogin.bean.OneKeyTokenBean;
import com.garnevio.login.ui.onKeyLogin.dialog.NetworkDetailDialog;
import com.garnevio.login.ui.onKeyLogin.utils.ConfigUtils;
import com.garnevio.login.ui.smsRegister.SMSRegisterActivity;
import com.tencent.tendinsv.OneKeyLoginManager;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter>implements RegisterView {

    private LinearLayout img_ll;
    private TextView quick_register_tv,sms_register_tv,register_agreement_tv,privacy_agreement_tv;

    /**
     * Loading dialog built once in initView and reused: the one-key click shows it and both SDK
     * callbacks dismiss it.
     */
    private Dialog dialog;
    /**
     * Token result from the last successful one-key auth. getOneKeyRegister reads its token, so it
     * must be set before the presenter replies.
     */
    private OneKeyTokenBean bean;
    @Override
    protected int getLayout() {
        return R.layout.activity_register_layout;
    }

    @Override
    protected RegisterPresenter buildPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initView() {
        img_ll = findViewById(R.id.img_ll);
        quick_register_tv = findViewById(R.id.quick_register_tv);
        sms_register_tv = findViewById(R.id.sms_register_tv);
        register_agreement_tv = findViewById(R.id.register_agreement_tv);
        privacy_agreement_tv = findViewById(R.id.privacy_agreement_tv);

        // The underline flag makes the SMS option look like link text.
        sms_register_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        register_agreement_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacy_agreement_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        dialog = LoadingUtil.showLoadDialog(getContext());

        // The network detail dialog is shown each time this screen builds its views, before any
        // user action, with an empty tag.
        NetworkDetailDialog networkDetailDialog = new NetworkDetailDialog();
        networkDetailDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        quick_register_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is shown and the SDK theme is set before
                // openLoginAuthActivity, so the auth page opens with the dialog-style config from
                // ConfigUtils.
                dialog.show();
                OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getDialogUiConfig(getApplicationContext()), null);
                openLoginAuthActivity();

            }
        });

        sms_register_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SMS registration runs in a separate screen, and this one stays on the back
                // stack.
                Intent intent = new Intent(getContext(), SMSRegisterActivity.class);
                startActivity(intent);
            }
        });

        // Both agreement labels open the same combined dialog. Which document is fetched depends
        // on the link tapped inside it.
        register_agreement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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



    /**
     * Builds a new dialog on each call and ignores touches outside it. Agree only closes the
     * dialog, while Cancel also finishes this activity, so declining leaves registration.
     */
    public void showDialog() {
        Dialog agreementDialog = new Dialog(this, R.style.DialogThemeNoTitle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_xy_layout, null);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_agree = inflate.findViewById(R.id.tv_agree);
        TextView tv_title = inflate.findViewById(R.id.tv_title);

        tv_title.setText("注册协议和隐私政策");
        agreementDialog.setCanceledOnTouchOutside(false);

        SpannableStringBuilder ssb = new SpannableStringBuilder() ;
        ssb .append("请你务必审慎阅读、充分理解“注册协议”和“隐私政策”各条款,包括但不限于:为了向你提供即时通讯业务、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置中”查看、变更、删除个人信息并管理你的授权。\n你可阅读《注册协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务");
        // The offsets 115 to 121 and 122 to 128 are character positions in the text appended
        // above. They must be recalculated whenever that text changes, or the clickable and
        // colored ranges will cover other characters. A tap here asks the presenter for the
        // agreement, and the reply arrives in getUserAgreementSuccess.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("lpk", "触发点击");
                getPresenter().getagreement();
            }
        }, 115, 121, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A tap on the second range fetches the privacy policy, which returns through
        // getPrivatePolicySuccess.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("lpk", "触发点击");
                getPresenter().getPrivate();
            }
        }, 122, 128, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        // The color spans use the same ranges as the click spans, so the tappable parts are the
        // highlighted ones. Two instances are needed because setting one span object again only
        // moves it.
        ssb.setSpan(foregroundColorSpan,115,121, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(foregroundColorSpan2,122,128, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreementDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreementDialog.dismiss();
                finish();
            }
        });
        //需要设置这个才能设置超链接
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(ssb);

        Window window = agreementDialog.getWindow();
        // The content view goes on the window directly. Width then stretches to the full screen
        // and height wraps the content, centered, and setAttributes applies the changed params.
        window.setContentView(inflate);//加载视图
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);

        agreementDialog.show();
    }
    @Override
    public void getUserAgreementSuccess(String content) {
        // The response string is passed as the "content" extra. WebActivity decides how to
        // render it.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content", content);
        // Title shown by WebActivity, matching the linked phrase that was tapped.
        intent.putExtra("title", "注册协议");
        startActivity(intent);
    }

    @Override
    public void getPrivatePolicySuccess(String content) {
        // Same hand-off as getUserAgreementSuccess, but with the privacy policy title.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    @Override
    protected ITitleBar buildTitleBar() {
        // Title bar text for this screen, built in code rather than taken from the layout.
        DeftTitleBar deftTitleBar = new DeftTitleBar(getContext());
        deftTitleBar.setTitleText("注册");
        return deftTitleBar;
    }

    @Override
    public void getOneKeyRegister(String data) {
        // Called by the presenter after the one-key registration request succeeds. The token comes
        // from bean, set in the token callback just before that request, and is passed on with the
        // server data to the next screen.
        String token = bean.getToken();
        OneKeyRegisterEndActivity.startActivity(getContext(),data,token);
    }

    private void openLoginAuthActivity() {
        // openLoginAuth takes two callbacks: the first reports whether the auth page could be
        // opened, and the second reports the result after the user acts on it. Both callbacks
        // dismiss the loading dialog, and the first treats any code other than 1000 as a failure.
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {

            if (dialog != null) {
                dialog.dismiss();
            }
            if (1000 != code) {
                Log.i("txf", "拉起授权页失败： _code==" + code + "   _result==" + result);
                // Failure results are parsed as OneKeyAuthBean JSON, and its inner description is
                // shown as a toast.
                OneKeyAuthBean oneKeyAuthBean = new Gson().fromJson(result, OneKeyAuthBean.class);
                ToastUtils.show(oneKeyAuthBean.getInnerDesc());
            }
        }, (code, result) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Hides the SDK's own loading indicator before any code branch runs.
            OneKeyLoginManager.getInstance().setLoadingVisibility(false);
            // Code 1011 ends the callback with no toast and no log.
            if (1011 == code) {
                return;
            }
            if (1000 == code) {
                // For code 1000, the result JSON becomes bean, and its token is sent to the
                // presenter with a fixed app id string. The SDK auth page is then closed, and the
                // registration reply comes back asynchronously through getOneKeyRegister.
                bean = new Gson().fromJson(result, OneKeyTokenBean.class);
                getPresenter().getOneKeyRegister(bean.getToken(), "YOUR_APP_ID");
                OneKeyLoginManager.getInstance().finishAuthActivity();
            } else {
                Log.i("txf", "用户点击登录获取token失败： _code==" + code + "   _result==" + result);
                OneKeyAuthBean oneKeyAuthBean = new Gson().fromJson(result, OneKeyAuthBean.class);
                ToastUtils.show(oneKeyAuthBean.getInnerDesc());
            }

        });
    }
}
