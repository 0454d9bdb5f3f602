/*
 * Runs the phone login screen, which signs in either with an SMS code or with a password, chosen
 * by loginType (1 or 2), or through WeChat or QQ via ShareSDK. Each field's text watcher calls
 * checkCanLogin to enable or dim the login button. onClick routes each tap through validation to a
 * PwdLoginPresenter call such as getCode, pwdLogin or threeLogin. The presenter answers through
 * the view callbacks here: getCodeSuccess starts the resend countdown, bindPhone opens phone
 * binding, and the agreement callbacks open a web page. Several paths share state: loginType,
 * isAgreeXy (which gates every login route), and the third-party fields type, platform1 and
 * isThreeLogin.
 */
package com.garnevio.login.ui.login.pwdlogin;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.garnevio.baselibrary.app.ActivityManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.ui.WebActivity;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.AddSpaceTextWatcher;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.CountdownUtil;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.RegularUtil;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.login.R;
import com.garnevio.login.ui.bindPhone.newbind.NewBindPhoneActivity;
import com.garnevio.login.ui.forgetPsw.newforget.NewForgetPwdActivity;
import com.garnevio.login.ui.smsRegister.newsmsregister.NewSmsRegisterActivity;

import java.util.HashMap;

/**
 * Acts as its own click listener for most buttons and as the ShareSDK PlatformActionListener, so
 * third-party results arrive in onComplete, onError and onCancel below.
 */
public class PwdLoginActivity extends BaseMvpActivity<PwdLoginPresenter> implements PwdLoginView, View.OnClickListener, PlatformActionListener {
    //手机号输入框
    ClearEditText phone_ed;
    //密码输入框
    private RelativeLayout pwd_rl;
    /**
     * Used only in password mode (loginType 2); checkCanLogin and doLogin read it only in that
     * mode.
     */
    ClearEditText pwd_ed;
    //是否显示密码小图标
    RelativeLayout check_show_rl;
    ImageView show_pwd_img;
    //手机号输入框和密码输入框的下划线
    View phone_bottom_line;
    View pwd_bottom_line;
    //忘记密码
    TextView forget_pwd_tv;
    //登录
    TextView login_tv;
    //切换一键登录
    TextView check_onelogin_tv;
    //新用户注册
    TextView check_newregister_tv;
    //微信、QQ登录图标
    ImageView wechat_iv;
    ImageView qq_iv;
    //隐私政策和用户协议
    TextView user_xy_tv;
    TextView privacy_agreement_tv;
    //返回
    RelativeLayout back_rl;
    //验证码布局
    private RelativeLayout num_code_rl;
    /**
     * SMS code field, read only while loginType is 1; its whole num_code_rl row is hidden in
     * password mode.
     */
    private ClearEditText num_code_ed;
    private TextView get_code_tv;
    private View num_code_bottom_line;
    /**
     * Drives the countdown on get_code_tv once a code is sent, and is cancelled in onDestroy.
     */
    private CountdownUtil countdownUtil;
    /**
     * Created once in initData and shown when a WeChat or QQ login starts; every use checks it for
     * null first.
     */
    private Dialog loadingDialog;
    //勾选协议的check
    private ImageView xy_check_img;
    /**
     * Login, WeChat and QQ taps each stop with a toast while this is false.
     */
    boolean isAgreeXy;
    //密码显示的状态
    boolean isShowPwd = false;
    //登录状态，1 验证码登录，2 密码登录
    private int loginType = 1;
    //验证码登录和密码登录状态切换
    private TextView psw_or_code_tv;

    /**
     * Presenter for this screen; the code, login, third-party and agreement requests below reach
     * it through getPresenter().
     */
    @Override
    protected PwdLoginPresenter buildPresenter() {
        return new PwdLoginPresenter();
    }

    /**
     * Looks up every view the listeners and checks use, so initListener depends on this having
     * run.
     */
    @Override
    protected void initView() {
        iniState();
        phone_ed = findViewById(R.id.phone_ed);
        pwd_rl = findViewById(R.id.pwd_rl);
        pwd_ed = findViewById(R.id.pwd_ed);
        check_show_rl = findViewById(R.id.check_show_rl);
        show_pwd_img = findViewById(R.id.show_pwd_img);
        phone_bottom_line = findViewById(R.id.phone_bottom_line);
        pwd_bottom_line = findViewById(R.id.pwd_bottom_line);
        forget_pwd_tv = findViewById(R.id.forget_pwd_tv);
        login_tv = findViewById(R.id.login_tv);
        check_onelogin_tv = findViewById(R.id.check_onelogin_tv);
        check_newregister_tv = findViewById(R.id.check_newregister_tv);
        wechat_iv = findViewById(R.id.wechat_iv);
        qq_iv = findViewById(R.id.qq_iv);
        user_xy_tv = findViewById(R.id.user_xy_tv);
        privacy_agreement_tv = findViewById(R.id.privacy_agreement_tv);
        back_rl = findViewById(R.id.back_rl);
        xy_check_img = findViewById(R.id.xy_check_img);
        num_code_rl = (RelativeLayout) findViewById(R.id.num_code_rl);
        get_code_tv = (TextView) findViewById(R.id.get_code_tv);
        num_code_ed = (ClearEditText) findViewById(R.id.num_code_ed);
        num_code_bottom_line = findViewById(R.id.num_code_bottom_line);
        psw_or_code_tv = (TextView) findViewById(R.id.psw_or_code_tv);
        // Underlines the mode-switch link.
        psw_or_code_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线

        // Binds the countdown to the get-code button; the second argument is the label text handed
        // to CountdownUtil.
        countdownUtil = new CountdownUtil(get_code_tv,"重新获取");
        // Starts unticked, so no login route works until the check image is tapped.
        isAgreeXy = false;



    }

    /**
     * Wires focus, text and click handling for the views found in initView.
     */
    @Override
    protected void initListener() {
        //勾选协议
        xy_check_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps for which ClickFastUtils.isFastClick() returns false are dropped before the
                // check flips.
                if (!ClickFastUtils.isFastClick()){
                    return;
                }
                // Flips the flag and swaps the image in the same branch, so the image always
                // matches isAgreeXy.
                if (isAgreeXy){
                    isAgreeXy = false;
                    xy_check_img.setImageResource(R.mipmap.singlechoice_button_unsel);
                }else{
                    isAgreeXy = true;
                    xy_check_img.setImageResource(R.mipmap.singlechoice_button_sel);
                }
            }
        });
        back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickFastUtils.isFastClick()){
                    return;
                }
                finish();
            }
        });
        phone_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Log.i("手机号输入状态",b+"");
                // The clear icon shows only while the field has focus and holds text; the
                // underline takes the highlight color on focus and returns to grey on blur.
                if (b){
                    phone_ed.setClearIconVisible(phone_ed.getText().length() > 0);
                }else{
                    phone_ed.setClearIconVisible(false);
                }
                if (b){
                    phone_bottom_line.setBackgroundColor(Color.parseColor("#FF5180"));
                }else{
                    phone_bottom_line.setBackgroundColor(Color.parseColor("#E0E0E0"));
                }

            }
        });
        // Every edit re-evaluates whether the login button can be enabled and refreshes the clear
        // icon.
        phone_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkCanLogin();
                phone_ed.setClearIconVisible(phone_ed.getText().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Attaches a watcher that formats the typed phone number with spaces, which is why every
        // reader of phone_ed strips spaces with replaceAll before validating.
        new AddSpaceTextWatcher(phone_ed,13).setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        // Same focus handling as the phone field, applied to the password row.
        pwd_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Log.i("密码输入状态",b+"");
                if (b){
                    pwd_ed.setClearIconVisible(pwd_ed.getText().length() > 0);
                }else{
                    pwd_ed.setClearIconVisible(false);
                }
                if (b){
                    pwd_bottom_line.setBackgroundColor(Color.parseColor("#FF5180"));
                }else{
                    pwd_bottom_line.setBackgroundColor(Color.parseColor("#E0E0E0"));
                }
            }
        });
        // Password edits also call checkCanLogin, though its result depends on this field only in
        // password mode.
        pwd_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkCanLogin();
                pwd_ed.setClearIconVisible(pwd_ed.getText().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //验证码输入
        num_code_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    num_code_ed.setClearIconVisible(num_code_ed.getText().length() > 0);
                }else{
                    num_code_ed.setClearIconVisible(false);
                }
                if (b){
                    num_code_bottom_line.setBackgroundColor(Color.parseColor("#FF5180"));
                }else{
                    num_code_bottom_line.setBackgroundColor(Color.parseColor("#E0E0E0"));
                }
            }
        });
        // Code edits call checkCanLogin too; in password mode checkCanLogin ignores this field.
        num_code_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkCanLogin();
                num_code_ed.setClearIconVisible(num_code_ed.getText().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The remaining controls share the single onClick dispatcher below.
        check_show_rl.setOnClickListener(this);
        forget_pwd_tv.setOnClickListener(this);
        login_tv.setOnClickListener(this);
        check_onelogin_tv.setOnClickListener(this);
        check_newregister_tv.setOnClickListener(this);
        wechat_iv.setOnClickListener(this);
        qq_iv.setOnClickListener(this);
        user_xy_tv.setOnClickListener(this);
        privacy_agreement_tv.setOnClickListener(this);
        get_code_tv.setOnClickListener(this);
        psw_or_code_tv.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        isShowPwd = false;
        // The dialog is built here once and reused for every WeChat and QQ attempt.
        loadingDialog = LoadingUtil.showLoadDialog(getContext());
    }

    @Override
    public void onClick(View view) {
        // One fast-click guard covers every button routed through this dispatcher.
        if (!ClickFastUtils.isFastClick()){
            return;
        }
        if (view.getId() == R.id.check_show_rl){
            //密码是否显示
            checkPwdShow();
        }else if (view.getId() == R.id.forget_pwd_tv){
            //忘记密码
            String phoneStr = phone_ed.getText().toString().trim();
            // The number is validated with spaces removed, but the bundle carries the trimmed text
            // with its spaces kept; an empty or invalid number opens the forget-password screen
            // with no bundle.
            if (!StrUtils.isEmpty(phoneStr) && RegularUtil.matchPhoneNumber(phoneStr.replaceAll(" ",""))){
                Bundle bundle = new Bundle();
                bundle.putString("last_phone",phoneStr);
                ActivityStartUtils.startActivityWithBundle(this, NewForgetPwdActivity.class,bundle);
            }else{
                ActivityStartUtils.startActivity(this,NewForgetPwdActivity.class);
            }
        }else if (view.getId() == R.id.login_tv){
            //登录
            if (!isAgreeXy){
                ToastUtils.show("请阅读并勾选页面协议");
                return;
            }
            doLogin();
        }else if (view.getId() == R.id.check_onelogin_tv) {
            // Switching to one-key login just finishes this activity.
            finish();
        }else if (view.getId() == R.id.check_newregister_tv){
            //新用户注册
            ActivityStartUtils.startActivity(this,NewSmsRegisterActivity.class);
        }else if (view.getId() == R.id.wechat_iv){
            //微信登录
            if (!isAgreeXy){
                ToastUtils.show("请阅读并勾选页面协议");
                return;
            }
            // Cleared before the SDK call; each callback sets it back to true, and onResume uses
            // it to tell whether a callback has arrived.
            isThreeLogin = false;
            if (loadingDialog != null){
                loadingDialog.show();
            }
            // Records which platform is in flight, "2" here and "1" on the QQ path; it is sent
            // with threeLogin and decides in bindPhone whether a unionid is passed.
            type = "2";
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            platform.setPlatformActionListener(this);
            // Drops the platform's stored account before showUser, so the user goes through
            // authorization again instead of reusing a saved one.
            platform.removeAccount(true);
            platform.showUser(null);
        }else if (view.getId() == R.id.qq_iv){
            //QQ登录
            if (!isAgreeXy){
                ToastUtils.show("请阅读并勾选页面协议");
                return;
            }
            isThreeLogin = false;
            if (loadingDialog != null){
                loadingDialog.show();
            }
            type = "1";
            Platform p = ShareSDK.getPlatform(QQ.NAME);
            p.showUser(null);
            p.removeAccount(true);
            p.SSOSetting(false);
            p.setPlatformActionListener(this);
        }else if (view.getId() == R.id.user_xy_tv){
            //用户协议
            showDialog();
        }else if (view.getId() == R.id.privacy_agreement_tv) {
            //隐私政策
            showDialog();
        }else if (view.getId() == R.id.psw_or_code_tv){
            //登录状态切换
            if (loginType == 1){
                // Flips the mode, and the link text then names the other mode, the one the user
                // can switch to next.
                loginType = 2;
                psw_or_code_tv.setText("短信验证码登陆");
            }else if (loginType == 2){
                loginType = 1;
                psw_or_code_tv.setText("账号密码登陆");
            }
            //状态
            if (loginType == 1){
                // SMS mode hides the password row and the forgot-password link; password mode
                // shows both and hides the code row.
                pwd_rl.setVisibility(View.GONE);
                num_code_rl.setVisibility(View.VISIBLE);
                forget_pwd_tv.setVisibility(View.GONE);
            }else if (loginType == 2){
                num_code_rl.setVisibility(View.GONE);
                pwd_rl.setVisibility(View.VISIBLE);
                forget_pwd_tv.setVisibility(View.VISIBLE);
            }
            // The enabled state depends on which field is active, so it is recomputed after the
            // switch; with phone and code filled but password empty, moving to password mode dims
            // the button.
            checkCanLogin();
        }else if (view.getId() == R.id.get_code_tv){
            //验证码获取
            String phone = phone_ed.getText().toString().trim().replaceAll(" ","");
            // Checks the space-free number before requesting a code; the countdown starts only
            // when the presenter reports success through getCodeSuccess, not on this tap.
            if (StrUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号");
                return;
            }
            if (!RegularUtil.matchPhoneNumber(phone)){
                ToastUtils.show("请输入正确的手机号");
                return;
            }
            getPresenter().getCode(phone);
        }
    }
    /**
     * Reads isShowPwd as the current state, applies the opposite display and then flips the flag,
     * so afterwards it is true exactly when the password shows in plain text.
     */
    public void checkPwdShow(){
        //密码是否显示
        if (!isShowPwd){
            // HideReturnsTransformationMethod displays the characters as typed, while
            // PasswordTransformationMethod masks them; the eye icon is switched to match.
            pwd_ed.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            show_pwd_img.setImageResource(R.mipmap.eye_btn_sel);
        }else{
            pwd_ed.setTransformationMethod(PasswordTransformationMethod.getInstance());
            show_pwd_img.setImageResource(R.mipmap.eye_btn_nor);
        }
        isShowPwd = !isShowPwd;
        pwd_ed.postInvalidate();
        if (!StrUtils.isEmpty(pwd_ed.getText().toString())){
            //切换后将EditText光标置于末尾
            CharSequence charSequence = pwd_ed.getText();
            // Puts the cursor after the last character; the empty-text check above skips this when
            // there is nothing to move past.
            pwd_ed.setSelection(charSequence.length());
        }
    }
    /**
     * Each call builds and shows a new Dialog with the terms text; both agreement links call it.
     */
    public void showDialog() {
        final Dialog show_dialog = new Dialog(this, R.style.DialogThemeNoTitle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_xy_layout, null);
        TextView content_tv = view.findViewById(R.id.tv_content);
        TextView cancel_tv = view.findViewById(R.id.tv_cancel);
        TextView agree_tv = view.findViewById(R.id.tv_agree);
        TextView title_tv = view.findViewById(R.id.tv_title);
        title_tv.setText("用户协议和隐私政策");

        // The dialog can't be dismissed by touching outside it, so the user has to choose agree or
        // cancel.
        show_dialog.setCanceledOnTouchOutside(false);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款,包括但不限于:为了向你提供即时通讯业务、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置中”查看、变更、删除个人信息并管理你的授权。\n" +
                "你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务");
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            // Tapping the first span asks the presenter for the user agreement; the reply arrives
            // in setGetUserSuccess.
            @Override
            public void onClick(View view) {
                Log.i("lpk","触发点击");
                getPresenter().getUser();
            }
        };
        // Tapping the second span requests the privacy policy; the reply arrives in
        // setGetPrivateSuccess.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.i("lpk","触发点击");
                getPresenter().getPrivate();
            }
        };
        // The clickable and colored spans use fixed character offsets, 115 to 121 and 122 to 128,
        // into the text appended above, so any edit to that text at or before those ranges shifts
        // which characters they cover.
        ssb.setSpan(clickableSpan,115,121, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableSpan2,122,128,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        ssb.setSpan(foregroundColorSpan,115,121,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(foregroundColorSpan2,122,128,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Agreeing only closes the dialog; it leaves isAgreeXy unchanged, since only the check
        // image toggles that.
        agree_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_dialog.dismiss();
            }
        });
        // Declining closes the dialog and then asks the shared ActivityManager to finish all its
        // activities.
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_dialog.dismiss();
                ActivityManager.getInstance().finishAllActivity();
            }
        });
        // LinkMovementMethod is what makes the ClickableSpans respond to taps inside the TextView.
        content_tv.setMovementMethod(LinkMovementMethod.getInstance());
        content_tv.setText(ssb);
        // The content view is set before the window is sized to full width and content height and
        // centered; then the dialog is shown.
        Window window = show_dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        show_dialog.show();
    }
    /**
     * Opens WebActivity with the returned agreement content and a fixed title, passed as the
     * extras "content" and "title".
     */
    @Override
    public void setGetUserSuccess(String content) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("title","用户协议");
        startActivity(intent);
    }

    @Override
    public void setGetPrivateSuccess(String content) {
        Intent intent = new Intent(this,WebActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("title","隐私政策");
        startActivity(intent);
    }

    /**
     * Defaults to false and is set false again before each WeChat or QQ request; onComplete,
     * onError and onCancel each set it to true.
     */
    boolean isThreeLogin;
    /**
     * Platform from the last successful third-party login, kept for bindPhone.
     */
    private Platform platform1;
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.i("lpk三方登陆","成功");
        isThreeLogin = true;
        // The SDK callback is handed to the main thread with runOnUiThread, so the dialog
        // dismissal and presenter call run there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                }
                if (getPresenter() != null){
                    // Sends the platform code and the platform's user id to the server login;
                    // platform1 is stored only when a presenter exists.
                    getPresenter().threeLogin(type, platform.getDb().getUserId());
                    platform1 = platform;
                }
            }
        });

    }
    /**
     * Platform code of the current third-party attempt, set in onClick before the SDK call.
     */
    private String type;
    /**
     * Failure and cancel only mark the callback as arrived and close the loading dialog; the user
     * sees no message.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.i("lpk三方登陆","失败");
        isThreeLogin = true;
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        isThreeLogin = true;
        Log.i("lpk三方登陆","取消");
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }


    /**
     * If the screen resumes while isThreeLogin is still false, such as when the user comes back
     * before any third-party callback has run, the loading dialog is closed so it doesn't stay on
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isThreeLogin){
            if (loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Opens phone binding with the third-party id; it reads platform1, so it relies on onComplete
     * having stored it first.
     */
    @Override
    public void bindPhone() {
        Intent intent = new Intent(this, NewBindPhoneActivity.class);
        intent.putExtra("openid",platform1.getDb().getUserId());
        intent.putExtra("type",type);
        // A unionid is passed only for type "2", the WeChat path, read from the platform's stored
        // data; QQ gets an empty string.
        intent.putExtra("unionId",type.equals("2") ? platform1.getDb().get("unionid") : "");
        startActivity(intent);
    }

    /**
     * Enables the login button with the solid background only when the phone field and the current
     * mode's field are non-empty after trimming; otherwise the button is disabled with the faded
     * background. Only emptiness is checked here, while number format and password length are left
     * to doLogin.
     */
    public void checkCanLogin(){
        if (StrUtils.isEmpty(phone_ed.getText().toString().trim())){
            login_tv.setEnabled(false);
            login_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
            return;
        }
        // Mode 1 needs the SMS code; any other value is treated as password mode.
        if (loginType == 1){
            if (StrUtils.isEmpty(num_code_ed.getText().toString().trim())){
                login_tv.setEnabled(false);
                login_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
                return;
            }
        }else{
            if (StrUtils.isEmpty(pwd_ed.getText().toString().trim())){
                login_tv.setEnabled(false);
                login_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
                return;
            }
        }
        login_tv.setEnabled(true);
        login_tv.setBackgroundResource(R.drawable.bg_fb8162tofc55b8_radius_25);
    }
    /**
     * Reached only after the agreement check in onClick; validates the number, then the current
     * mode's credential, and calls pwdLogin with the unused credential as an empty string.
     */
    public void doLogin(){
        // Spaces from the phone formatter are removed, so "138 1234 5678" becomes "13812345678"
        // before the format check.
        String phoneStr = phone_ed.getText().toString().trim().replaceAll(" ","");
        if (StrUtils.isEmpty(phoneStr)){
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!RegularUtil.matchPhoneNumber(phoneStr)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        if (loginType == 1){
            String code = num_code_ed.getText().toString().trim();
            if (StrUtils.isEmpty(code)){
                ToastUtils.show("请输入验证码");
                return;
            }
            // Code login, so the password argument is empty.
            getPresenter().pwdLogin(phoneStr,"",code);
        }else if (loginType == 2){
            String pwdStr = pwd_ed.getText().toString().trim();
            if (StrUtils.isEmpty(pwdStr)){
                ToastUtils.show("请输入密码");
                return;
            }
            // A trimmed password of 7 characters such as "abc1234" is rejected here; 8 or more
            // characters are sent.
            if (pwdStr.length() < 8){
                ToastUtils.show("密码过短,密码长度为8-20位");
                return;
            }
            getPresenter().pwdLogin(phoneStr,pwdStr,"");
        }
    }

    /**
     * Called by the presenter after a code request succeeds; only then does the resend countdown
     * start.
     */
    @Override
    public void getCodeSuccess() {
        //开始倒计时
        countdownUtil.startCountdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its timer no longer updates get_code_tv after the activity is
        // gone.
        if (countdownUtil != null){
            countdownUtil.cancleTimer();
        }
    }

    /**
     * Layout for this screen; it has to contain every view id that initView looks up.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_pwdlogin_layout;
    }
}
